/*
 * Dismisses the shared comment popup when a touch lands outside it.
 */
package com.syroto.hobbysocial;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏弹出框
 */
class CommentTouchListener2 implements View.OnTouchListener {
	final CommentLongClickListener holder;
	CommentTouchListener2(CommentLongClickListener longClickListener)
	{
		holder = longClickListener;
	}
	
	public boolean onTouch(View v, MotionEvent event)
	{
		int i = 4;
		// Action 4 is MotionEvent.ACTION_OUTSIDE, and only then is the touch consumed; every other
		// action returns false.
		if (event.getAction() == 4) {
			ActivityComment.popupWindow.dismiss();
			i = 1;
		}
		return i == 1;
	}
}
