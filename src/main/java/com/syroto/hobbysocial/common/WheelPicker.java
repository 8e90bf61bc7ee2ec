/*
 * Vertical picker built on ScrollView. setItems pads the list with offset blank rows at each end,
 * adds one centered TextView per entry to an inner LinearLayout, and sizes the view to
 * displayItemCount rows. While scrolling, onScrollChanged recolors the row nearest the selected
 * band. When the finger lifts, ScrollTask polls until scrolling stops, and the snap tasks align a
 * row, set selectedIndex and call the listener. SelectedAreaDrawable, installed as the background,
 * draws the band's borders from the shared itemHeight, offset and paint.
 */
package com.syroto.hobbysocial.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.util.Utils;
import com.syroto.hobbysocial.util.ABViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ScrollView {
    public static final String TAG = WheelPicker.class.getSimpleName();

    public static final String BORDER_LINE_COLOR = "#ffbb33";

    public static final float ITEM_PADDING = 10;

    public static final float ITEM_TEXTSIZE = 18;

    public static final int OFF_SET_DEFAULT = 1;

    private static final int SCROLL_DIRECTION_DOWN = 1;

    private static final int SCROLL_DIRECTION_UP = 0;

    public static final String SELECTED_ITEM_COLOR = "#ffbb33";

    public static final String UNSELECTED_ITEM_COLOR = "#888888";

    private Context context;
    /**
     * Visible rows, offset*2+1; set in initData, so it is 0 before setItems.
     */
    int displayItemCount;
    /**
     * Scroll y recorded by startScrollerTask and ScrollTask, compared after newCheck ms to detect
     * that scrolling has stopped.
     */
    int initialY;
    /**
     * Measured once from the first created row and reused for all rows; 0 until setItems, and
     * scroll handling divides by it.
     */
    int itemHeight;
    List<String> items;
    /**
     * Delay in ms between ScrollTask position checks.
     */
    int newCheck;
    private OnWheelPickerListener onWheelPickerListener;
    /**
     * Number of blank rows padded at each end, which is also the number of rows above the selected
     * band.
     */
    int offset;

    Paint paint;

    /**
     * Top and bottom y of the selected band, computed on first use and then cached; later changes
     * to itemHeight or offset don't update it.
     */
    int[] selectedAreaBorder;

    /**
     * Index into the padded items list, so the first real item is at offset; getSeletedIndex
     * subtracts offset.
     */
    int selectedIndex;

    Runnable scrollerTask;

    private int scrollDirection;

    int viewWidth;

    private LinearLayout views;

    /**
     * All three constructors set the same defaults before init: offset 1, selectedIndex 1 (the
     * first real item), 50 ms checks and itemHeight 0 (unmeasured).
     */
    public WheelPicker(Context context) {
        super(context);
        this.offset = OFF_SET_DEFAULT;
        this.selectedIndex = OFF_SET_DEFAULT;
        this.newCheck = 50;
        this.itemHeight = 0;
        this.scrollDirection = -1;
        init(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.offset = OFF_SET_DEFAULT;
        this.selectedIndex = OFF_SET_DEFAULT;
        this.newCheck = 50;
        this.itemHeight = 0;
        this.scrollDirection = -1;
        init(context);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.offset = OFF_SET_DEFAULT;
        this.selectedIndex = OFF_SET_DEFAULT;
        this.newCheck = 50;
        this.itemHeight = 0;
        this.scrollDirection = -1;
        init(context);
    }

    /**
     * The first row created fixes itemHeight and sets both the inner layout and this view to
     * itemHeight*displayItemCount; e.g. 48 px rows with offset 1 give a 144 px view showing three
     * rows.
     */
    private TextView createView(String item) {
        TextView tv = new TextView(context);
        tv.setTypeface(AppApplication.tf);
        tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ITEM_TEXTSIZE);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = Utils.dp2px(10.0f);
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            itemHeight = ABViewUtil.getViewMeasuredHeight(tv);
            Log.d(TAG, "itemHeight: " + itemHeight);
            views.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight * this.displayItemCount));
            // Casts the current params to LinearLayout.LayoutParams, so the picker must already
            // sit in a LinearLayout with params when setItems runs.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * this.displayItemCount));
        }
        return tv;
    }

    private List<String> getItems() {
        return items;
    }

    /**
     * Adds the single vertical LinearLayout that holds every row, and creates the one ScrollTask
     * that is reposted for each check.
     */
    private void init(Context context) {
        this.context = context;


        Log.d(TAG, "parent: " + getParent());

        this.setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        this.addView(views);
        scrollerTask = new ScrollTask(this);
    }

    /**
     * displayItemCount must be set before createView reads it; highlighting for y 0 then marks the
     * row at index offset.
     */
    private void initData() {
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();

        for (String item : items) {
            views.addView(createView(item));
        }

        refreshItemView(0);
    }

    final int[] obtainSelectedAreaBorder() {
        if (null == selectedAreaBorder) {
            selectedAreaBorder = new int[2];
            selectedAreaBorder[0] = itemHeight * offset;
            selectedAreaBorder[1] = itemHeight * (offset + 1);
        }
        return selectedAreaBorder;
    }

    final void onSeletedCallBack() {
        if (null != onWheelPickerListener) {
            onWheelPickerListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Rounds y to the nearest row: a remainder over half an item moves one row down, then offset
     * is added to get the padded index inside the band. E.g. y 70 and itemHeight 40 give divided 1
     * and remainder 30 > 20, so row 3 is highlighted with offset 1.
     */
    private void refreshItemView(int y) {
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        int divided = y / itemHeight;

        if (remainder == 0) {
            position = divided + offset;
        } else {
            if (remainder > itemHeight / 2) {
                position = divided + offset + 1;
            }
        }

        int childSize = views.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            if (null == itemView) {
                return;
            }
            if (position == i) {
                itemView.setTextColor(Color.parseColor(SELECTED_ITEM_COLOR));
            } else {
                itemView.setTextColor(Color.parseColor(UNSELECTED_ITEM_COLOR));
            }
        }
    }

    /**
     * Velocity is cut to a third, so a fling travels a shorter distance before ScrollTask snaps
     * it.
     */
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 3);
    }

    public int getOffset() {
        return offset;
    }

    public OnWheelPickerListener getOnWheelPickerListener() {
        return onWheelPickerListener;
    }

    /**
     * Index in the list the caller passed to setItems.
     */
    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    /**
     * Uses the padded index, so this equals the caller's entry at getSeletedIndex.
     */
    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll step re-highlights the nearest row, so the color follows the finger before
        // the snap.
        refreshItemView(t);

        if (t > oldt) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d(TAG, "w: " + w + ", h: "
                + h + ", oldw: " + oldw + ", oldh: " + oldh);

        // Stores the real width for the border lines and re-installs the selection background; the
        // null passed is replaced inside setBackgroundDrawable.
        viewWidth = w;
        setBackgroundDrawable(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only the finger lifting starts stop detection; the event still goes to
                // ScrollView for scrolling and flinging.
                startScrollerTask();
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Any drawable passed in is discarded for a SelectedAreaDrawable. Before onSizeChanged it
        // falls back to the display width, which requires the context to be an Activity.
        if (viewWidth == 0) {
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            viewWidth = display.getWidth();
            Log.d(TAG, "viewWidth: " + viewWidth);
        }

        if (null == paint) {
            paint = new Paint();
            paint.setColor(Color.parseColor(BORDER_LINE_COLOR));
            // ITEM_PADDING / ITEM_PADDING is 1, so the border lines are 1 dp thick.
            paint.setStrokeWidth(Utils.dp2px(ITEM_PADDING / ITEM_PADDING));
        }

        background = new SelectedAreaDrawable(this);
        super.setBackgroundDrawable(background);
    }

    /**
     * Copies the given list into items, a list kept across calls, then pads both ends and rebuilds
     * the rows; e.g. [a, b, c] with offset 1 becomes ["", a, b, c, ""].
     */
    public void setItems(List<String> items) {
        if (null == this.items) {
            this.items = new ArrayList<String>();
        }
        this.items.clear();
        this.items.addAll(items);

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            this.items.add(0, "");
            this.items.add("");
        }

        initData();
    }

    public void setOffset(int offset) {
        // Shifts selectedIndex so it stays on the same real item under the new padding; e.g. 3
        // with offset 1 becomes 4 for offset 2. Padding, displayItemCount and the cached border
        // use the offset in place when setItems runs.
        this.selectedIndex = this.selectedIndex - this.offset + offset;
        this.offset = offset;
    }

    public void setOnWheelViewListener(
            OnWheelPickerListener onWheelPickerListener) {
        this.onWheelPickerListener = onWheelPickerListener;
    }

    /**
     * Takes a caller index and stores it in padded terms. It posts a scroll to
     * position*itemHeight, which puts that item in the band because offset rows sit above it. The
     * listener is not called.
     */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + offset;
        this.post(new ScrollToPositionTask(this, p));
    }

    public void startScrollerTask() {
        // Runs on ACTION_UP: records the current y and schedules the first stop check after
        // newCheck ms.
        initialY = getScrollY();
        this.postDelayed(scrollerTask, newCheck);
    }

    /**
     * The callback has an empty default body, so a listener overrides only what it needs; the
     * index it receives is in padded terms.
     */
    public static class OnWheelPickerListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

}
