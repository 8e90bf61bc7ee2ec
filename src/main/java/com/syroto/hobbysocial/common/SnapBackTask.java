/*
 * Finishes a stopped scroll that rests at most half an item past a boundary. It scrolls back by
 * remainder, selects divided plus offset and notifies the listener; e.g. initialY 95, itemHeight
 * 40 and offset 1 give y 80 and index 3.
 */
package com.syroto.hobbysocial.common;

class SnapBackTask implements Runnable {
    final int divided;
    final int remainder;
    final ScrollTask scrollTask;

    SnapBackTask(ScrollTask scrollTask, int remainder, int divided) {
        this.scrollTask = scrollTask;
        this.remainder = remainder;
        this.divided = divided;
    }

    public void run() {
        this.scrollTask.wheelPicker.smoothScrollTo(0, this.scrollTask.wheelPicker.initialY - this.remainder);
        this.scrollTask.wheelPicker.selectedIndex = this.divided + this.scrollTask.wheelPicker.offset;
        this.scrollTask.wheelPicker.onSeletedCallBack();
    }
}
