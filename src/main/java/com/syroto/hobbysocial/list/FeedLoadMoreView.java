/*
 * Extends the image load-more footer with a full-width divider placed below the container through
 * the container's id. The divider is kept invisible, so it still takes up its height. The theme
 * override also clears this view's padding.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.syroto.hobbysocial.R;

public class FeedLoadMoreView extends CommonLoadMoreImageView {
    private View divider;

    public FeedLoadMoreView(Context context) {
        super(context);

        divider = new View(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.divide_line);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.BELOW, R.id.listview_loadmoreview_loading_layout);
        divider.setLayoutParams(params);
        divider.setVisibility(View.INVISIBLE);
        addView(divider);
    }

    @Override
    protected void adjustContainerLayout() {
        if (container != null) {
            container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.listview_loadmoreview_height)));
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // applyTheme first runs from the base constructor, before the divider exists, and clears
        // the padding after the parent colors are applied.
        setPadding(0, 0, 0, 0);
    }
}
