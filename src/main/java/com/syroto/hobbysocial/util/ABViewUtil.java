/*
 * Measures a view with no size limit in either direction and then reads its measured width or
 * height, which works before the view is laid out.
 */
package com.syroto.hobbysocial.util;

import android.view.View;

/**
 * 未显示的 View 的尺寸: 不限大小量一次后取测量值
 */
public class ABViewUtil {

    public static int getViewMeasuredWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int getViewMeasuredHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
