/*
 * Adds an initially hidden image to the centered load-more row and shows it only in blank mode,
 * where the parent hides its spinner and label. Loading and normal modes delegate to the parent
 * and then hide the image again.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CommonLoadMoreImageView extends CommonLoadMoreView {
    private ImageView imageView;

    public CommonLoadMoreImageView(Context context) {
        super(context);
        container.setGravity(Gravity.CENTER);

        imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        imageView.setVisibility(View.GONE);
        container.addView(imageView);
    }

    @Override
    public void setBlankMode() {
        super.setBlankMode();
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadingMode() {
        super.setLoadingMode();
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNormalMode() {
        super.setNormalMode();
        // The parent constructor calls this override before imageView is assigned, so the null
        // check skips that first call.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

}
