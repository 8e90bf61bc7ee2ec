/*
 * Smoothly scrolls the wheel to y = position times itemHeight; e.g. position 3 with itemHeight 40
 * scrolls to 120.
 */
package com.syroto.hobbysocial.common;

class ScrollToPositionTask implements Runnable {
    final int position;
    final WheelPicker wheelPicker;

    ScrollToPositionTask(WheelPicker wheelPicker, int position) {
        this.wheelPicker = wheelPicker;
        this.position = position;
    }

    public void run() {
        this.wheelPicker.smoothScrollTo(0, this.position * this.wheelPicker.itemHeight);
    }
}
