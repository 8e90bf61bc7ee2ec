/*
 * Background drawable for the wheel that draws two horizontal lines at the top and bottom of the
 * selected band, using the y values from obtainSelectedAreaBorder and the wheel's shared paint.
 */
package com.syroto.hobbysocial.common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class SelectedAreaDrawable extends Drawable {
    final WheelPicker wheelPicker;

    SelectedAreaDrawable(WheelPicker wheelPicker) {
        this.wheelPicker = wheelPicker;
    }

    public void draw(Canvas canvas) {
        // The lines span the middle two thirds of the width; e.g. viewWidth 600 draws from x 100
        // to 500, and itemHeight 40 with offset 1 gives y 40 and 80.
        canvas.drawLine((this.wheelPicker.viewWidth * 1 / 6), this.wheelPicker.obtainSelectedAreaBorder()[0], (this.wheelPicker.viewWidth * 5 / 6), this.wheelPicker.obtainSelectedAreaBorder()[0], this.wheelPicker.paint);
        canvas.drawLine((this.wheelPicker.viewWidth * 1 / 6), this.wheelPicker.obtainSelectedAreaBorder()[1], (this.wheelPicker.viewWidth * 5 / 6), this.wheelPicker.obtainSelectedAreaBorder()[1], this.wheelPicker.paint);
    }

    public int getOpacity() {
        // Alpha and color filter calls change nothing here, and opacity is reported as unknown.
        return PixelFormat.UNKNOWN;
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }
}
