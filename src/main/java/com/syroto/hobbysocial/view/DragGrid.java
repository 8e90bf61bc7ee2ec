package com.syroto.hobbysocial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid of the user's selected interests; measured at full height so it can sit in a scroll view. */
public class DragGrid extends GridView {

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec this large makes GridView measure every row, so it takes its full height
        // inside a scroll view. >> 2 keeps the size within MeasureSpec's 30 size bits.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
