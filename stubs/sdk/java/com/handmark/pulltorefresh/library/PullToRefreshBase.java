// Small working replacement for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project.
// A vertical LinearLayout: a progress bar, the refreshable view, a progress bar. Dragging down while the view is at
// its start (or up while at its end) past a threshold starts a refresh, as does setRefreshing()/setRefreshing(boolean)
// from code; onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final ProgressBar startBar;
	private final ProgressBar endBar;
	/**
	 * Defaults to BOTH here, while the library defaults to PULL_FROM_START.
	 */
	private Mode mode = Mode.BOTH;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		startBar = new ProgressBar(context);
		endBar = new ProgressBar(context);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(View.generateViewId());
		addView(startBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(endBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		startBar.setVisibility(GONE);
		endBar.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
		this.listener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
		this.listener = null;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh as a pull from the start. */
	public final void setRefreshing() {
		setRefreshing(false);
	}

	/** Starts a refresh as a pull from the end (fromEnd) or from the start, if the mode allows it. */
	public final void setRefreshing(boolean fromEnd) {
		// In the library the flag of setRefreshing(boolean) is doScroll and setRefreshing() passes
		// true; here the flag picks the end instead.
		Mode wanted = fromEnd ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		if (refreshing || (mode != wanted && mode != Mode.BOTH))
			return;
		refreshing = true;
		(fromEnd ? endBar : startBar).setVisibility(VISIBLE);
		if (listener2 != null) {
			if (fromEnd)
				listener2.onPullUpToRefresh(this);
			else
				listener2.onPullDownToRefresh(this);
		} else if (listener != null) {
			listener.onRefresh(this);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		startBar.setVisibility(GONE);
		endBar.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = event.getY() - downY;
			float threshold = getResources().getDisplayMetrics().density * 64;
			if (dy > threshold && isReadyForPullStart())
				setRefreshing(false);
			else if (-dy > threshold && isReadyForPullEnd())
				setRefreshing(true);
		}
		return false;
	}
}
