/*
 * Implements pull-to-refresh for one content view. A header, added in initLayout, sits above the
 * content, and a padding value that is zero or below shifts both down by the distance pulled.
 * Touches pass through dispatchTouchEvent to a GestureDetector. Its onScroll feeds movePadding,
 * which moves padding and steps through the state constants. On finger up, checkRelease starts a
 * ScrollHelper scroll either back to closed or to the refresh position. updateHeaderView and
 * onLayout place header and content from padding and set the header text for the state, and the
 * host must call onRefreshComplete when loading ends.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullDownView extends FrameLayout implements
        GestureDetector.OnGestureListener, Animation.AnimationListener {

    /**
     * Read from the header_height dimension in initView. Because it is static, every instance
     * shares it and the last one constructed sets it. It is the pull distance past which a release
     * starts a refresh.
     */
    public static int refreshDistance;

    /**
     * Created with this view as listener, so onScroll and onFling below receive the gestures it
     * detects from events passed in dispatchTouchEvent.
     */
    private GestureDetector gestureDetector = new GestureDetector(this);

    protected ScrollHelper scrollHelper = new ScrollHelper(this);

    protected UpdateHandler updateHandle;
    protected FlingListener flingHandle;
    protected TextView titleView;
    protected ImageView arrowView;
    protected View headerView;
    private View footerView;
    protected FrameLayout headerContainer;
    protected Drawable arrowDrawable;
    private Date updateDate;
    private PullTouchListener pullTouchListener;

    /** 回弹动画时长 */
    public static final int ANIM_LENGTH = 300;

    private String dropDownText;
    private String releaseText;
    private String doingText;

    /**
     * Height used to place the header above the content; it starts equal to refreshDistance.
     */
    public int headerOffset;
    /**
     * Current pull offset, kept at zero or below by movePadding. Its magnitude is how far the
     * content is pushed down, e.g. -80 puts the content top at 80 pixels.
     */
    public int padding;

    /**
     * In order of use: idle, pulled short of refreshDistance, released short and closing, pulled
     * past refreshDistance, released past it and settling, refreshing, and refreshing while the
     * user drags.
     */
    public static final int STATE_PULLING = 1;
    public static final int STATE_PULL_RELEASE = 2;
    public static final int STATE_SCROLLER_RELEASE = 3;
    public static final int STATE_PULLING_RELEASE = 4;
    public static final int STATE_SCROLLER_PURRING = 5;
    public static final int STATE_FLING_UPDATE = 6;
    public static final int STATE_FLING_UPDATEING = 7;

    public static final int UPDATE_UP = 1;
    public static final int UPDATE_DOWN = 2;

    boolean scrollToCloseEnabled = true;

    protected int state = STATE_PULLING;
    protected Drawable statusIcon;
    private Animation flipUpAnimation;
    private Animation flipDownAnimation;
    private boolean enabled = true;
    private boolean showDate = true;

    /**
     * While frozen or locked is true, dispatchTouchEvent consumes every event, so neither the
     * children nor the gesture detector see it.
     */
    private boolean frozen = false;
    boolean locked;

    boolean showStatusIcon = true;

    RelativeLayout loadingView;
    /**
     * Which flip animation the arrow last started, so startFlipUp and startFlipDown do not restart
     * the same one.
     */
    private int animState = UPDATE_DOWN;
    /**
     * Time the current pull began, in milliseconds. movePadding sets it when leaving
     * STATE_PULLING, finishRefresh clears it to 0, and onRefreshComplete measures from it.
     */
    private long downTime = 0l;
    /**
     * Minimum milliseconds between pull start and finishRefresh; a faster refresh is delayed to
     * fill the gap.
     */
    private long limit = 800L;

    /**
     * Checked in onScroll; when false, no pull is started or continued.
     */
    private boolean canPullDown = true;

    public PullDownView(Context context) {
        super(context);
        initView();
        initLayout();
    }

    public PullDownView(Context context, AttributeSet attribute) {
        super(context, attribute);
        initView();
        initLayout();
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    private void initView() {
        refreshDistance = getResources().getDimensionPixelSize(
                R.dimen.header_height);
        headerOffset = refreshDistance;

        setDrawingCacheEnabled(false);
        setBackgroundDrawable(null);
        setClipChildren(false);
        gestureDetector.setIsLongpressEnabled(true);
        arrowDrawable = getResources().getDrawable(R.drawable.arrow_down_32);
        statusIcon = getResources().getDrawable(R.drawable.ptr_list_loading);
        dropDownText = getResources().getString(R.string.pull_to_refresh);
        releaseText = getResources().getString(R.string.release_to_refresh);
        doingText = getResources().getString(R.string.loading);
    }

    private void notifyPull(float distance) {
        if (pullTouchListener != null)
            pullTouchListener.onPull(distance);
    }

    /** 纵向滚动 内容视图 */
    private boolean movePadding(float distance, boolean isSlide) {

        // Applies one vertical step to padding and advances the state. onScroll passes isSlide
        // true for drag steps. With isSlide false, the state only settles once padding reaches 0,
        // except in STATE_SCROLLER_PURRING, where the step switches to STATE_FLING_UPDATE and
        // fires notifyRefresh. During a refresh, a downward step (negative distance) is ignored in
        // STATE_FLING_UPDATE, and an upward drag switches to STATE_FLING_UPDATEING.
        if (state == STATE_FLING_UPDATE) {
            if (distance < 0)
                return true;
            else if (isSlide)
                state = STATE_FLING_UPDATEING;
        }
        // A drag during refresh can not open the header past refreshDistance: with refreshDistance
        // 60 and padding -60, a further -5 is dropped.
        if (state == STATE_FLING_UPDATEING && distance < 0) {
            if (-padding >= refreshDistance)
                return true;// 滑动到可刷新值时就不能再往上滑了
        }
        notifyPull(distance);
        padding += distance;
        Log.d("PullDownView", new StringBuilder().append("mPading:")
                .append(padding).toString());
        // Pushing up past closed stops at 0, so padding never turns positive.
        if (padding > 0) {
            padding = 0;
        }
        if (!isSlide) {
            if (state == STATE_SCROLLER_PURRING) {
                state = STATE_FLING_UPDATE;
                notifyRefresh();
            } else if (state == STATE_FLING_UPDATE) {
                if (padding == 0) {
                    state = STATE_PULLING;
                }
            } else if (state == STATE_SCROLLER_RELEASE) {
                if (padding == 0) {
                    state = STATE_PULLING;
                }
            } else if (state == STATE_FLING_UPDATEING) {
                if (padding == 0) {
                    state = STATE_PULLING;
                }
            }
            invalidate();
            return true;
        } else {
            switch (state) {
            case STATE_PULLING:// 拉下 待触发刷新
                // On the first downward step, record the start time for the onRefreshComplete
                // delay and show the arrow instead of the loading view.
                if (padding < 0) {
                    downTime = System.currentTimeMillis();
                    state = STATE_PULL_RELEASE;
                    loadingView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_PULL_RELEASE:// 手指抬起
                // Crossing the threshold flips the arrow up: with refreshDistance 60, padding -60
                // gives 60 >= 60 and switches to STATE_PULLING_RELEASE.
                int absPadding = Math.abs(padding);
                if (absPadding >= refreshDistance) {
                    state = STATE_PULLING_RELEASE;
                    loadingView.setVisibility(View.GONE);// 如果状态变为运行中则显示
                    arrowView.setVisibility(View.VISIBLE);
                    startFlipUp();
                } else if (padding == 0) {
                    state = STATE_PULLING;
                }
                break;
            case STATE_SCROLLER_RELEASE:
            case STATE_SCROLLER_PURRING:// 滑滑板触发刷新状态中
                // A new drag after release takes over from the settling scroll. Past the threshold
                // it becomes a release-to-refresh pull; short of it, a plain pull with the arrow
                // flipped back down.
                if (isSlide) {
                    if (Math.abs(padding) >= refreshDistance) {// 在刷新状态下再滑动
                        state = STATE_PULLING_RELEASE;
                        loadingView.setVisibility(View.GONE);// 如果状态变为运行中则显示
                        arrowView.setVisibility(View.VISIBLE);
                        startFlipUp();
                    } else if (Math.abs(padding) < refreshDistance) {// 拉动后小于拉动距离
                        state = STATE_PULL_RELEASE;
                        loadingView.setVisibility(View.GONE);// 如果状态变为运行中则显示
                        arrowView.setVisibility(View.VISIBLE);
                        startFlipDown();
                    } else if (padding == 0) {// 全部回弹后回到状态转变之前
                        state = STATE_PULLING;
                    }
                } else {
                    if (padding == 0) {// 全部回弹后回到状态转变之前
                        state = STATE_PULLING;
                    }
                }
                invalidate();
                break;
            case STATE_PULLING_RELEASE:
                // Pushing back under refreshDistance returns to STATE_PULL_RELEASE and flips the
                // arrow down again.
                if (Math.abs(padding) < refreshDistance) {// 拉动后小于拉动距离
                    state = STATE_PULL_RELEASE;
                    loadingView.setVisibility(View.GONE);// 如果状态变为运行中则显示
                    arrowView.setVisibility(View.VISIBLE);
                    startFlipDown();
                }
                break;
            case STATE_FLING_UPDATE:
                if (padding == 0)
                    state = STATE_PULLING;
                invalidate();
                break;
            }
            return true;
        }
    }

    /** 刷新完成后后处理 */
    final void finishRefresh(Date date) {
        // Keeps a non-null date for the header text. It animates closed if the header is still
        // open, or goes idle at once, then resets the pull timer and the arrow image and
        // animation. Exceptions in this reset are printed, so the delayed HideHeaderTask below is
        // still posted.
        try {
            if (date != null) {
                updateDate = date;
            }

            if (padding != 0) {
                scrollToClose();
            } else {
                state = STATE_PULLING;
            }
            downTime = 0l;
            arrowView.clearAnimation();
            arrowView.setImageDrawable(showStatusIcon ? statusIcon : null);
            animState = UPDATE_DOWN;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the UI thread.
        new Handler().postDelayed(new HideHeaderTask(this), 100L);
    }

    private void startFlipUp() {
        // The guard keeps repeated threshold crossings from restarting the same flip.
        if (animState != UPDATE_UP) {
            arrowView.startAnimation(flipUpAnimation);
            animState = UPDATE_UP;
        }
    }

    private void startFlipDown() {
        if (animState != UPDATE_DOWN) {
            arrowView.startAnimation(flipDownAnimation);
            animState = UPDATE_DOWN;
        }
    }

    /** 刷新完成 */
    public void onRefreshComplete(Date date) {

        // Keeps the header up at least limit milliseconds from when the pull began. With limit 800
        // and a pull 300 ms ago, RefreshTask is posted 500 ms later. Once 800 ms have passed, or
        // when downTime is 0, it finishes at once.
        if (System.currentTimeMillis() - downTime > this.limit)
            finishRefresh(date);
        else 
         new Handler().postDelayed(new RefreshTask(this, date), this.limit - (System.currentTimeMillis() - downTime));
            // Reached on both paths and runs immediately, before any delayed finish.
            if (updateHandle != null) {
                updateHandle.onRefreshFinished();
            }
    }

    protected void initLayout() {
        // 向上旋转
        flipUpAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.half_close);
        // Fill-after keeps the arrow in its rotated pose after each flip, and this view is the
        // listener so onAnimationEnd can react.
        flipUpAnimation.setFillAfter(true);
        flipUpAnimation.setFillBefore(false);
        flipUpAnimation.setAnimationListener(this);

        // 向下旋转
        flipDownAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.half_open);
        flipDownAnimation.setFillAfter(true);
        flipDownAnimation.setFillBefore(false);
        flipDownAnimation.setAnimationListener(this);

        // Added before any children from XML are attached, so the header becomes child 0 and
        // getContentView expects the content at index 1.
        headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.pull_down_header_mew, null);
        // Hidden until updateHeaderView shows it for a pull or refresh.
        headerView.setVisibility(View.GONE);
        addView(headerView);

        arrowView = new ImageView(getContext());

        FrameLayout.LayoutParams ps2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrowView.setLayoutParams(ps2);
        // The arrow image starts as the loading icon, not arrowDrawable.
        arrowView.setImageDrawable(showStatusIcon ? statusIcon : null);
        headerContainer = (FrameLayout) headerView
                .findViewById(R.id.header_contain);

        headerContainer.addView(arrowView);

        ps2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ps2.gravity = Gravity.CENTER;

        loadingView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.loading_anim, null);
        headerContainer.addView(loadingView);

        // Looked up through this view's tree, which now holds the header, so the title comes from
        // the header layout.
        titleView = (TextView) findViewById(R.id.header_title);
        footerView = findViewById(R.id.footer);

    }

    /**
     * Runs on finger up or cancel and returns true only if the header is open (padding < 0). Short
     * of refreshDistance, it scrolls closed. From STATE_PULLING_RELEASE or STATE_SCROLLER_PURRING,
     * it moves to STATE_SCROLLER_PURRING, the state in which movePadding's non-drag step fires the
     * refresh, and scrolls to the refresh position.
     */
    protected boolean checkRelease() {
        boolean releaseable = false;
        if (padding < 0) {// 如果padding < 0，说明用户进行了一次下滑操作
            switch (state) {
            case STATE_PULLING:
                break;
            case STATE_PULL_RELEASE:// 从拉动到抬起起来
            case STATE_SCROLLER_RELEASE:// 触发滑动后放开
                if (Math.abs(padding) < refreshDistance) {// 拉动后小于拉动距离
                    state = STATE_SCROLLER_RELEASE;
                }
                scrollToClose();
                break;
            case STATE_PULLING_RELEASE: // 从拉动到抬起留
            case STATE_SCROLLER_PURRING:// 滑滑板触发刷新状态中
                state = STATE_SCROLLER_PURRING;
                scrollToRelease();
                break;
            }
            releaseable = true;
        }
        return releaseable;
    }

    /**
     * The scroll distance is the overshoot past the refresh position: padding -80 with
     * refreshDistance 60 gives 80 - 60 = 20 over ANIM_LENGTH ms.
     */
    protected void scrollToRelease() {
        scrollHelper.startScroll(-padding - refreshDistance, ANIM_LENGTH);
    }

    /**
     * Runs every touch through the gesture detector first, then runs checkRelease on up,
     * pointer-up and cancel. While refreshing, events reach the children as usual. During a pull
     * with the content displaced, children get the event rewritten as ACTION_CANCEL, so a list
     * does not scroll or click along with the pull, and the event is consumed. An
     * IndexOutOfBoundsException is printed and reported as unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent t) {

        try {
            if (enabled == false) {
                return super.dispatchTouchEvent(t);
            }
            if (locked || frozen)// 如果listview不在最顶部,或者滚轮正在运行
            {
                return true;
            } else {
                // True when onScroll moved the header.
                boolean eventless = gestureDetector.onTouchEvent(t);// 要求手势监听事件得到事件，否则得不到事件
                switch (t.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    eventless = checkRelease();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    eventless = checkRelease();
                    break;
                }

                if (state == STATE_FLING_UPDATE
                        || state == STATE_FLING_UPDATEING) {
                    updateHeaderView();
                    return super.dispatchTouchEvent(t);
                } else {
                    if ((eventless || state == STATE_PULL_RELEASE
                                    || state == STATE_PULLING_RELEASE
                                    || state == STATE_SCROLLER_PURRING
                                    || state == STATE_SCROLLER_RELEASE)
                            && getContentView().getTop() != 0) {
                        // setAction rewrites the passed event object itself.
                        t.setAction(MotionEvent.ACTION_CANCEL);// 如果发生滑滑板触发，就取消原事件
                        super.dispatchTouchEvent(t);
                        updateHeaderView();
                        return true;
                    }
                    updateHeaderView();
                    return super.dispatchTouchEvent(t);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Scrolls back the full open distance, e.g. padding -30 gives 30.
     */
    protected void scrollToClose() {

        Log.d("PullDownView", "scrollToClose@mPading:" + padding);
        scrollHelper.startScroll(-padding, ANIM_LENGTH);
    }

    protected void notifyRefresh() {
        if (updateHandle != null) {// 滑块回弹后，触发刷新事件
            updateHandle.onRefresh();
        }
    }

    /**
     * Moves the content and header to match padding using offsets rather than a new layout: the
     * content's top becomes -padding and the header's top -headerOffset - padding. With padding
     * -80 and headerOffset 60, the content sits at 80 and the header top at 20. Text and icons
     * follow the state, and the date, stamped with the current time on first use, is appended when
     * showDate is set.
     */
    protected void updateHeaderView() {
        View foot = this.headerView;
        View contentView = getContentView();
        if (updateDate == null) {// 第一次进入时初始化更新时间为现在
            updateDate = new Date();
        }

        int paddingY;
        int x;
        int h;
        switch (state) {
        case STATE_FLING_UPDATE:
        case STATE_FLING_UPDATEING:
            paddingY = contentView.getTop();
            contentView.offsetTopAndBottom(-padding - paddingY);
            int top = foot.getTop();
            // The loading view appears only when status icons are enabled, and the arrow is hidden
            // during refresh.
            if (loadingView.getVisibility() != View.VISIBLE && showStatusIcon) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (arrowView.getVisibility() != View.GONE) {
                arrowView.setVisibility(View.GONE);
            }
            String remart = doingText;

            if (showDate) {
                remart += "\n" + getContext().getString(R.string.refresh_date)
                        + ":"
                        + new SimpleDateFormat("MM-dd HH:mm").format(updateDate);

            }
            titleView.setText(remart);

            int bottom = -headerOffset - padding;
            foot.offsetTopAndBottom(bottom - top);
            if (foot.getVisibility() != View.VISIBLE) {
                foot.setVisibility(View.VISIBLE);
            }

            break;

        // Idle: hide the header and move the content back to top 0.
        case STATE_PULLING:
            if (foot.getVisibility() != View.GONE) {
                foot.setVisibility(View.GONE);
            }
            contentView.offsetTopAndBottom(-contentView.getTop());
            break;
        case STATE_PULL_RELEASE:
        case STATE_SCROLLER_RELEASE:
            paddingY = contentView.getTop();
            contentView.offsetTopAndBottom(-padding - paddingY);

            if (foot.getVisibility() != View.VISIBLE) {
                foot.setVisibility(View.VISIBLE);
            }

            x = foot.getTop();
            h = -headerOffset - padding;
            foot.offsetTopAndBottom(h - x);
            String prefix = dropDownText;
            if (showDate) {
                prefix += "\n" + getContext().getString(R.string.refresh_date)
                        + ":"
                        + new SimpleDateFormat("MM-dd HH:mm").format(updateDate);

            }
            titleView.setText(prefix);
            break;
        case STATE_PULLING_RELEASE:
        case STATE_SCROLLER_PURRING:
            paddingY = contentView.getTop();
            contentView.offsetTopAndBottom(-padding - paddingY);

            if (foot.getVisibility() != View.VISIBLE) {
                foot.setVisibility(View.VISIBLE);
            }

            x = foot.getTop();
            h = -headerOffset - padding;
            foot.offsetTopAndBottom(h - x);
            String remark = releaseText;

            if (showDate) {
                remark += "\n" + getContext().getString(R.string.refresh_date)
                        + ":"
                        + new SimpleDateFormat("MM-dd HH:mm").format(updateDate);

            }
            titleView.setText(remark);
            break;
        }

        invalidate();
    }

    /**
     * Assumes the content is the child at index 1, after the header; with fewer children
     * getChildAt returns null.
     */
    protected View getContentView() {
        return getChildAt(1);
    }

    public long getLimit() {
        return limit;
    }

    /**
     * Returns a copy, so callers can not change the stored date.
     */
    public Date getUpdateDate() {
        return updateDate == null ? null : (Date) updateDate.clone();
    }

    /**
     * Ignores ends that arrive before the views exist, then posts the follow-up task for the
     * direction last started.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (arrowView == null || loadingView == null)
            return;
        if (animState == UPDATE_UP) {
            postDelayed(new FlipUpTask(this), 0L);

        } else if (animState == UPDATE_DOWN) {
            postDelayed(new FlipDownTask(this), 0L);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    /**
     * Reports a swipe of more than 50 pixels and 50 pixels per second to flingHandle. It checks
     * left, right, down and up in that order, so a diagonal that qualifies both ways counts as
     * horizontal. It always returns false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        try {
            if ((e1.getX() - e2.getX() > 50) && (Math.abs(velocityX) > 50)) {

                if (flingHandle != null) {
                    flingHandle.onFlingLeft();
                }
            } else if ((e2.getX() - e1.getX() > 50) && (Math.abs(velocityX) > 50)) {
                if (flingHandle != null) {
                    flingHandle.onFlingRight();
                }
            } else if ((e2.getY() - e1.getY() > 50) && (Math.abs(velocityY) > 50)) {
                if (flingHandle != null) {
                    flingHandle.onFlingDown();
                }
            } else if ((e1.getY() - e2.getY() > 50) && (Math.abs(velocityY) > 50)) {
                if (flingHandle != null) {
                    flingHandle.onFlingUp();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Places the header just above the content, with both shifted down by -padding. The header
     * spans -headerOffset - padding to -padding, and the content spans -padding to the measured
     * height minus padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            headerView.layout(0, -headerOffset - padding, getMeasuredWidth(),
                    -padding);
            getContentView().layout(0, -padding, getMeasuredWidth(),
                    getMeasuredHeight() - padding);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    /**
     * dy is positive when the finger moves up, so a downward pull is negative, and halving it
     * moves the header half as far as the finger. For AdapterView content, a pull may start only
     * when item 0 is visible with its top at 0; an empty or unlaid-out list blocks it. Example: dy
     * -30 and dx 5 give distanceY -15 and |5| < 15, so padding moves by -15.
     */
    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event1, float dx,
            float dy) {
        boolean scroller = true;
        float distanceY = (float) (dy * 0.5);

        if (!(getContentView() instanceof AdapterView<?>)) {
            scroller = true;
        } else {// 如果内容视图是列表视图 还需要判断是否到了顶部，以作为下滑操作发生的前提
            AdapterView<?> aView = (AdapterView<?>) getContentView();
            if (aView == null || aView.getCount() == 0
                    || aView.getChildCount() == 0) {
                return false;
            }

            boolean isFirst = false;
            if (aView.getFirstVisiblePosition() == 0) {
                isFirst = true;
            }
            if (isFirst) {
                int top = aView.getChildAt(0).getTop();
                scroller = top == 0;
            } else {
                scroller = false;
            }
        }

        notifyPull(distanceY);
        if ((canPullDown && ((distanceY < 0 && scroller) || padding < 0)//如果在顶部，且上一次下滑没结束，发生下滑操作
                && (Math.abs(dx) < Math.abs(distanceY)))) {//如果dx<dy，则是下滑操作或者初级的上滑操作
            return movePadding(distanceY, true);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    public void setDoingUpdateString(String doingUpdateString) {
        doingText = doingUpdateString;
    }

    public void setDropDownString(String dropDownString) {
        this.dropDownText = dropDownString;
    }

    /**
     * When disabled, dispatchTouchEvent hands events straight to the children without pull
     * handling.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        invalidate();
    }

    public void setEnableScrollToClose(boolean en) {
        this.scrollToCloseEnabled = en;
    }

    public void setFlingHandle(FlingListener flingHandle) {
        this.flingHandle = flingHandle;
    }

    /** 不更新UI */
    public void setFreezeListview(boolean freezeListview) {
        this.frozen = freezeListview;
    }

    /**
     * Minimum pull-to-finish time in milliseconds, used by onRefreshComplete.
     */
    public void setLimit(long l) {
        this.limit = l;
    }

    public void setOnPullTouchListener(PullTouchListener pullTouchListener) {
        this.pullTouchListener = pullTouchListener;
    }

    public void setReleaseUpdateString(String releaseUpdateString) {
        this.releaseText = releaseUpdateString;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    /**
     * Turning icons off clears the arrow image now; turning them back on leaves it empty until
     * finishRefresh sets it again.
     */
    public void setShowStatusIcon(boolean showStatusIcon) {
        this.showStatusIcon = showStatusIcon;
        if (!this.showStatusIcon)
            arrowView.setImageDrawable(null);
    }

    /**
     * The argument must not be null, since it is cloned; the stored copy ignores later changes by
     * the caller.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = (Date) updateDate.clone();
    }

    public void setUpdateHandle(UpdateHandler updateHandle) {
        this.updateHandle = updateHandle;
    }
}
