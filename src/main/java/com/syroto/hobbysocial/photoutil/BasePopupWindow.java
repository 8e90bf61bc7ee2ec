/*
 * Base for list popups: the constructor stores the content view, its context and the item list,
 * applies any options, enables outside-touch dismissal, then calls the subclass hooks initViews,
 * bindListeners and bindData in that order. These hooks run inside the superclass constructor, so
 * a subclass field with an initializer is reset after them, and fields assigned in hooks should
 * have none.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 列表类PopupWindow的基类
 */
public abstract class BasePopupWindow<T> extends PopupWindow {
	protected View anchorView;
	protected Context context;
	protected List<T> items;

	/**
	 * 
	 * @param view
	 *            root view
	 * @param itemList
	 *            all of items
	 */
	public BasePopupWindow(View view, int width, int height, boolean focusable, List<T> itemList) {
		this(view, width, height, focusable, itemList, new Object[] {});
	}

	/**
	 * 
	 * @param view
	 *            root view
	 * @param itemList
	 *            列表中存放的元素集合
	 * @param Options
	 *            设置popup的参数，由继承类处理
	 */
	public BasePopupWindow(View view, int width, int height, boolean focusable, List<T> itemList, Object... Options) {
		super(view, width, height, focusable);
		this.anchorView = view;
		this.context = view.getContext();
		if (itemList != null) {
			this.items = itemList;
		}
		// The four-argument constructor passes an empty array, so applyOptions is skipped for it.
		if (Options != null && Options.length > 0) {
			applyOptions(Options);
		}

		// 设置背景，使点击外界隐藏控件
		setBackgroundDrawable(new BitmapDrawable());

		setTouchable(true);
		setOutsideTouchable(true);
		setTouchInterceptor(new DismissOnOutsideTouch(this));
		initViews();
		bindListeners();
		bindData();
	}

	/**
	 * Searches the content view given to the constructor, not the activity layout.
	 */
	public View findView(int id) {
		return anchorView.findViewById(id);
	}

	public abstract void initViews();

	protected abstract void applyOptions(Object... options);

	public abstract void bindListeners();

	public abstract void bindData();

}
