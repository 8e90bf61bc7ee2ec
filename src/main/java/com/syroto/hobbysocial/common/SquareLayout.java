/*
 * LinearLayout measured as a square: the width comes from its width spec and the height is forced
 * to match it.
 */
package com.syroto.hobbysocial.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
	public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// getDefaultSize gives the spec size for AT_MOST or EXACTLY, so AT_MOST 300 makes the
    	// layout 300 by 300, and 0 for UNSPECIFIED.
    	setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    	int childWidthSize = getMeasuredWidth();
        getMeasuredHeight();
        // height follows the width so the layout stays square
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
