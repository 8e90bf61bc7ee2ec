/*
 * Finishes a stopped scroll that rests more than half an item past a boundary. It scrolls on to
 * the next boundary, selects divided plus offset plus one and notifies the listener; e.g. initialY
 * 110, itemHeight 40 and offset 1 give y 120 and index 4.
 */
package com.syroto.hobbysocial.common;

class SnapForwardTask implements Runnable {
    final int divided;
    final int remainder;
    final ScrollTask scrollTask;

    SnapForwardTask(ScrollTask scrollTask, int remainder, int divided) {
        this.scrollTask = scrollTask;
        this.remainder = remainder;
        this.divided = divided;
    }

    public void run() {
        this.scrollTask.wheelPicker.smoothScrollTo(0, this.scrollTask.wheelPicker.initialY - this.remainder + this.scrollTask.wheelPicker.itemHeight);
        this.scrollTask.wheelPicker.selectedIndex = this.divided + this.scrollTask.wheelPicker.offset + 1;
        this.scrollTask.wheelPicker.onSeletedCallBack();
    }
}
