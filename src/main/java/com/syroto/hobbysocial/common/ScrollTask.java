/*
 * Polls the wheel's scroll position until it stops changing, then aligns it to the nearest item
 * boundary and records the selection. While the scroll is still moving, it takes a new reading and
 * reschedules itself.
 */
package com.syroto.hobbysocial.common;

class ScrollTask implements Runnable {
    final WheelPicker wheelPicker;

    ScrollTask(WheelPicker wheelPicker) {
        this.wheelPicker = wheelPicker;
    }

    public void run() {
        int newY = this.wheelPicker.getScrollY();
        // Two equal readings newCheck ms apart mean scrolling has stopped; e.g. itemHeight 40 and
        // initialY 95 give divided 2 and remainder 15.
        if (this.wheelPicker.initialY - newY == 0) {
            int remainder = this.wheelPicker.initialY % this.wheelPicker.itemHeight;
            int divided = this.wheelPicker.initialY / this.wheelPicker.itemHeight;
            if (remainder == 0) {
                this.wheelPicker.selectedIndex = divided + this.wheelPicker.offset;
                this.wheelPicker.onSeletedCallBack();
                return;
            }
            // More than half an item past a boundary snaps forward; in the example 15 is not over
            // 20, so it snaps back to 80.
            if (remainder > this.wheelPicker.itemHeight / 2) {
                this.wheelPicker.post(new SnapForwardTask(this, remainder, divided));
                return;
            }
            this.wheelPicker.post(new SnapBackTask(this, remainder, divided));
            return;
        }
        // Still moving: take a fresh reading and check again after newCheck milliseconds.
        this.wheelPicker.initialY = this.wheelPicker.getScrollY();
        this.wheelPicker.postDelayed(this.wheelPicker.scrollerTask, this.wheelPicker.newCheck);
    }
}
