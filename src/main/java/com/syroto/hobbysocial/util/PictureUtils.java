/*
 * Decodes a drawable resource at a reduced size chosen from the screen size.
 */
package com.syroto.hobbysocial.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * 图片工具
 */
public class PictureUtils {

    /**
     * 按屏幕大小缩小解码图片资源, 免得大图占内存
     */
    public static Drawable getScaledDrawable(Activity activity, int resId) {
        Resources res = activity.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        DisplayMetrics metrics = res.getDisplayMetrics();
        int sampleSize = 1;
        // Doubles the sample size while halving again would still exceed the screen in either
        // direction. Example: 4000 px wide on a 1080 px screen: 4000/2=2000>1080 gives 2, then
        // 4000/4=1000 is not above 1080, so it stops at 2.
        while (options.outWidth / (sampleSize * 2) > metrics.widthPixels
                || options.outHeight / (sampleSize * 2) > metrics.heightPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return new BitmapDrawable(res, bitmap);
    }
}
