package com.syroto.hobbysocial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid of the interests still available; measured at full height so it can sit in a scroll view. */
public class OtherGridView extends GridView {

    public OtherGridView(Context context) {
        super(context);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same as DragGrid: an AT_MOST spec near the 30-bit size limit makes GridView take the
        // height of all rows.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
