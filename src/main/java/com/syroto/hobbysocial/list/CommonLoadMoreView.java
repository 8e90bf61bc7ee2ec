/*
 * Builds a list footer row inside this RelativeLayout: a horizontal, centered container that holds
 * a progress spinner, a fixed-width spacer and a label. The constructor sizes the container
 * through the overridable adjustContainerLayout, colors it through applyTheme, then starts in
 * normal mode. After that, the three mode setters toggle the spinner and label, and only loading
 * mode rewrites the label text.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.Utils;

public class CommonLoadMoreView extends RelativeLayout {
    protected LinearLayout container;
    private ProgressBar progressBar;
    private TextView tagText;

    public CommonLoadMoreView(Context context) {
        // The default label size of 14 goes to TextView.setTextSize, so it is in scaled pixels.
        this(context, 14);
    }

    public CommonLoadMoreView(Context context, int textSize) {
        super(context);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // The fixed id lets siblings be positioned relative to the container, as FeedLoadMoreView
        // does with its divider.
        container.setId(R.id.listview_loadmoreview_loading_layout);
        // This runs before addView and during construction, so a subclass override can change the
        // container size but sees its own fields still unassigned.
        adjustContainerLayout();
        addView(container);

        progressBar = new ProgressBar(context);



        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.range_hint_footer_loading_icon_width),
                context.getResources()
                        .getDimensionPixelSize(R.dimen.range_hint_footer_loading_icon_height));

        params.setMargins(0, 0, Utils.dp2px(10), 0);
        progressBar.setIndeterminate(false);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.general_load_more_bar));
        progressBar.setLayoutParams(params);
        container.addView(progressBar);


        // An empty view 10dp wide, used only as a gap between the spinner and the label.
        TextView tv2 = new TextView(context);
        tv2.setLayoutParams(new RelativeLayout.LayoutParams(Utils.dp2px(10),
                context.getResources().getDimensionPixelSize(R.dimen.more_textview_height)));

        tagText = new TextView(context);
        tagText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.more_textview_height)));
        tagText.setTextSize(textSize);
        tagText.setGravity(Gravity.CENTER);
        tagText.setText("更多加载");

        container.addView(tv2);
        container.addView(tagText);

        applyTheme();
        // Normal mode shows the label and hides the spinner. Subclass overrides of the mode
        // setters run here, before their own fields are set.
        setNormalMode();
    }

    protected void adjustContainerLayout() {
        if (container != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(
                            R.dimen.listview_loadmoreview_height));
            container.setLayoutParams(params);
        }
    }

    public void applyTheme() {
        setBackgroundColor(getContext().getResources().getColor(
                R.color.old_secondary_background));
        container.setBackgroundResource(R.color.old_secondary_background);
        tagText.setTextColor(getResources().getColor(
                R.color.pickerview_wheelview_textcolor_normal));
    }

    public String getTagText() {
        return tagText.getText().toString();
    }

    /**
     * Hides both children, leaving only the themed background.
     */
    public void setBlankMode() {
        progressBar.setVisibility(View.GONE);
        tagText.setVisibility(View.GONE);
    }

    /**
     * Only this mode changes the label. setNormalMode does not restore the previous text, so
     * callers must use setText to put another label back.
     */
    public void setLoadingMode() {
        tagText.setText("加载中");
        tagText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the container layout after construction. A null argument is ignored.
     */
    protected void setLyLayoutParams(RelativeLayout.LayoutParams params) {
        if (params != null) {
            container.setLayoutParams(params);
        }
    }

    public void setNormalMode() {
        tagText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void setText(int id) {
        tagText.setText(id);
    }

    public void setText(String text) {
        tagText.setText(text);
    }
}
