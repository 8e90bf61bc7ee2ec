/*
 * Footer for loading more list items. It inflates its layout into itself, shows a spinner with
 * loading text while loading, and when done shows either an all-loaded message or an arrow with a
 * pull-to-load-more hint.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

public class PullListFooterView extends FrameLayout implements LoadingFooter {

    public TextView titleText;
    private ProgressBar progressBar;
    private View rootView;
    private ImageView arrowView;

    public PullListFooterView(Context context) {
        super(context);
        initView(context);
    }

    public PullListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Inflating with this view as root attaches the layout to it, so the following lookups
        // search that layout.
        rootView = View.inflate(context, R.layout.pull_list_footer_layout, this);
        titleText = (TextView) rootView.findViewById(R.id.pull_list_loadmore_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.reading_footer_progress);
        arrowView = (ImageView) rootView.findViewById(R.id.arrowView);
    }

    @Override
    public void showLoading() {
        setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        titleText.setText(R.string.pull_refresh_footer_refreshing);
    }

    /**
     * Makes the footer visible and hides the progress bar; isAll picks the final message and
     * whether the arrow shows. It returns false in both cases.
     */
    @Override
    public boolean setLoadingDone(boolean isAll) {
        setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);
        if (isAll) {
            arrowView.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(R.string.loading_all);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            titleText.setText(R.string.pull_to_load_more);
            titleText.setVisibility(View.VISIBLE);
        }

        return false;
    }
}
