/*
 * Base activity that wraps a subclass's layout in a shared frame: a header inflated from a title
 * layout, the screen content below it with a top margin equal to the bar height, and a sliding
 * layout. The two-argument setContentView overloads set titleResId or hideTitle and then run the
 * shared build, which reads both fields. Title-bar clicks go through TitleClickListener to the
 * overridable left and right handlers. The title, button and background setters look views up in
 * the built frame, so they only work after setContentView. A panel slid 0.9 or more of the way
 * closes the activity.
 */
package com.syroto.hobbysocial.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.app.AppApplication;

public class TitleActivity extends BaseActivity implements SlidingLayout.PanelSlideListener {
    /**
     * View-type codes that showContentView, showErrorView and showLoadingView pass to showView.
     */
    private static final int TYPE_VIEW_ERROR = 1;
    private static final int TYPE_VIEW_LOADING = 2;
    private static final int TYPE_VIEW_MAIN = 0;
    private ViewGroup contentView;
    private RelativeLayout mLytLeftButton;
    private Button mRightButton;
    private ImageButton mRightIconButton;
    private FrameLayout rootView;
    private SlidingLayout slidingPane;
    /**
     * Header layout to inflate; -1 means none was chosen, and setContentView then uses
     * layout_base_header_back.
     */
    private int titleResId;
    /**
     * When true, the build makes the title bar GONE and gives the content no top margin;
     * setTitleVisible changes the bar later without touching this flag.
     */
    private boolean hideTitle;
    /**
     * One instance is shared by the left, right and right-icon views; TitleClickListener
     * dispatches on the view id.
     */
    public View.OnClickListener clickListener;

    public TitleActivity() {
        super();
        this.titleResId = -1;
        this.hideTitle = false;
        this.clickListener = new TitleClickListener(this);
    }


    /**
     * Both arguments are optional: empty or null text keeps the current label, and a textColor of
     * -1 keeps the current color. As an ARGB int, -1 is also opaque white, so white can't be set
     * this way. The button is made visible in every case.
     */
    private void setRightButton(String title, int textColor) {
        final Button btnRight = ((Button) findViewById(R.id.btn_right));
        if (!TextUtils.isEmpty(title)) {
            btnRight.setText(title);
        }
        if (-1 != textColor) {
            btnRight.setTextColor(textColor);
        }
        btnRight.setVisibility(View.VISIBLE);
    }

    private void showView(final int type) {
    }

    protected ViewGroup getContentView() {
        return this.contentView;
    }

    /**
     * The button references are null until setContentView runs, and stay null if the header layout
     * lacks those ids.
     */
    protected Button getRightButton() {
        return this.mRightButton;
    }

    protected ImageButton getRightButton2() {
        return this.mRightIconButton;
    }

    public ViewGroup getRootContainer() {
        return this.rootView;
    }

    protected View getTitleView() {
        return findViewById(R.id.title_bar);
    }

    protected void onErrorViewClicked() {
    }

    /**
     * Hides the soft keyboard first, only when an input method is active and a view has focus,
     * then closes the activity.
     */
    public void onLeftButtonClicked(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        finish();
    }

    public void onPanelClosed(View panel) {
    }

    public void onPanelOpened(View panel) {
    }

    /**
     * Any positive slide hides the keyboard; an offset of 0.9 or more finishes the activity, so a
     * near-complete swipe acts as back.
     */
    public void onPanelSlide(View panel, float slideOffset) {
        if (slideOffset > 0.0f) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        if (((double) slideOffset) >= 0.9d) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onRightButton2Clicked(View v) {
    }

    public void onRightButtonClicked(View v) {
    }

    protected void setContentBackground(int resId) {
        setContentBackground(resId, false);
    }

    /**
     * With isRepeat, the resource is decoded to a bitmap tiled on both axes; otherwise it is set
     * as a plain background resource. Both paths need rootView, which setContentView creates.
     */
    protected void setContentBackground(int resId, boolean isRepeat) {
        if (isRepeat) {
            Resources es = getResources();
            Bitmap bmp = BitmapFactory.decodeResource(es, resId);
            BitmapDrawable drawable = new BitmapDrawable(es, bmp);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            setContentBackground(drawable);
            return;
        }
        this.rootView.setBackgroundResource(resId);
    }

    protected void setContentBackground(Drawable drawable) {
        this.rootView.setBackgroundDrawable(drawable);
    }

    protected void setContentBackgroundColor(int color) {
        this.rootView.setBackgroundColor(color);
    }

    /**
     * Installs layout_title_base in place of the given layout, then adds the header and the given
     * layout into its container_base frame.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.layout_title_base);
        this.rootView = (FrameLayout) findViewById(R.id.container_base);
        this.rootView.setBackgroundColor(getResources().getColor(R.color.white));
        // No header was chosen through setContentView(int, int), so use the default back header.
        if (-1 == this.titleResId) {
            this.titleResId = R.layout.layout_base_header_back;
        }
        // The header is inflated attached to rootView, so its ids can be found right after this
        // call.
        LayoutInflater.from(this).inflate(this.titleResId, this.rootView);
        View viewTitle = findViewById(R.id.title_bar);
        ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left);
        // Left and right buttons are optional in a header layout, hence the null checks.
        if (btnLeft != null) {
            btnLeft.setOnClickListener(this.clickListener);
        }
        mRightButton = (Button) findViewById(R.id.btn_right);
        mRightIconButton = (ImageButton) findViewById(R.id.btn_right2);

        if (this.mRightButton != null) {
            this.mRightButton.setTypeface(AppApplication.tf);
            this.mRightButton.setOnClickListener(this.clickListener);
        }
        ImageButton imbRight = (ImageButton) findViewById(R.id.btn_right2);
        if (imbRight != null) {
            imbRight.setOnClickListener(this.clickListener);
        }
        // Unlike the buttons, btn_left_rel and title_bar are used without null checks, so every
        // header layout passed in must define both.
        this.mLytLeftButton = (RelativeLayout) findViewById(R.id.btn_left_rel);
        this.mLytLeftButton.setOnClickListener(this.clickListener);
        viewTitle.setVisibility(this.hideTitle ? View.GONE : View.VISIBLE);
        // Content is inflated unattached, then added with MATCH_PARENT params and a top margin
        // equal to the title height; with hideTitle the margin is 0 and the content fills the
        // frame.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        int titleHeight = this.hideTitle ? 0 : (int) getResources().getDimension(R.dimen.height_title_bar);
        layoutParams.setMargins(0, titleHeight, 0, 0);
        this.rootView.addView(this.contentView, layoutParams);
        // Sliding starts disabled; slideDisable(false) turns on the swipe that closes the
        // activity.
        this.slidingPane = (SlidingLayout) findViewById(R.id.sliding_layout);
        this.slidingPane.setShadowResource(R.drawable.shadow_l);
        this.slidingPane.setSliderFadeColor(0);
        this.slidingPane.setPanelSlideListener(this);
        this.slidingPane.disableSlide(true);
    }

    /**
     * Stores titleResID so the shared build inflates it in place of the default header.
     */
    protected void setContentView(int layoutResID, int titleResID) {
        this.titleResId = titleResID;
        setContentView(layoutResID);
    }

    /**
     * Stores hideTitle before the shared build, which then hides the bar and drops the content's
     * top margin.
     */
    protected void setContentView(int layoutResID, boolean hideTitle) {
        this.hideTitle = hideTitle;
        setContentView(layoutResID);
    }

    /**
     * Shows or hides the left image button together with tv_devide; neither lookup is
     * null-checked, so both must exist in the header.
     */
    protected void setLeftButtonVisiable(boolean isVisiable) {
        ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left);
        View tvDevide = findViewById(R.id.tv_devide);
        btnLeft.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        tvDevide.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    protected void setRightButtonBackgroudColor(int color) {
        ((Button) findViewById(R.id.btn_right)).setBackgroundColor(color);
    }

    protected void setRightButtonBackground(int resId) {
        ((Button) findViewById(R.id.btn_right)).setBackgroundResource(resId);
    }

    public void setRightButtonEnabled(boolean enabled) {
        ((Button) findViewById(R.id.btn_right)).setEnabled(enabled);
    }

    /**
     * Sets the icon as the text button's background, the same call as setRightButtonBackground,
     * and leaves its visibility unchanged.
     */
    protected void setRightButtonIcon(int icon) {
        ((Button) findViewById(R.id.btn_right)).setBackgroundResource(icon);
    }

    /**
     * Uses the btn_right2 reference cached by setContentView and makes it visible.
     */
    protected void setRightButtonIcon2(int icon) {
        mRightIconButton.setImageResource(icon);
        mRightIconButton.setVisibility(View.VISIBLE);
    }

    protected void setRightButtonText(int text) {
        setRightButton(getString(text), -1);
    }

    protected void setRightButtonText(int text, int textColor) {
        setRightButton(getString(text), textColor);
    }

    public void setRightButtonText(String title) {
        setRightButton(title, -1);
    }

    protected void setTitleLeftButtonVisiable(boolean isVisiable) {
        this.mLytLeftButton.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the app-wide typeface before setting the text and reveals tv_left.
     */
    public void setTitleLeftText(String title) {
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setTypeface(AppApplication.tf);
        tvLeft.setText(title);
        tvLeft.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(int title) {
        setTitleText(getString(title));
    }

    protected void setTitleText(String title) {
        TextView tvMenu = (TextView) findViewById(R.id.menu_title);
        tvMenu.setTypeface(AppApplication.tf);
        tvMenu.setText(title);
        tvMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the bar after the build and replaces the content's layout params, with a top margin
     * of the bar height or 0. It does nothing if title_bar is missing, and hideTitle is not
     * updated.
     */
    protected void setTitleVisible(boolean isVisible) {
        RelativeLayout layoutMenu = (RelativeLayout) findViewById(R.id.title_bar);
        if (layoutMenu != null) {
            int titleHeight = isVisible ? (int) getResources().getDimension(R.dimen.height_title_bar) : 0;
            layoutMenu.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            layoutParams.setMargins(0, titleHeight, 0, 0);
            contentView.setLayoutParams(layoutParams);
        }
        if (layoutMenu != null) {
            layoutMenu.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected void showContentView() {
        showView(TYPE_VIEW_MAIN);
    }

    protected void showErrorView() {
        showView(TYPE_VIEW_ERROR);
    }

    protected void showLoadingView() {
        showView(TYPE_VIEW_LOADING);
    }

    /**
     * true stops the panel from sliding; false allows the swipe that finishes the activity at 0.9.
     * Needs slidingPane from setContentView.
     */
    protected void slideDisable(boolean disable) {
        this.slidingPane.disableSlide(disable);
    }
}
