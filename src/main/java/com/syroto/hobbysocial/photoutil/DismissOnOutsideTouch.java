/*
 * Touch interceptor for a popup: an ACTION_OUTSIDE event dismisses it and is consumed by returning
 * true, while every other event returns false so the popup handles it normally.
 */
package com.syroto.hobbysocial.photoutil;

import android.view.MotionEvent;
import android.view.View;

class DismissOnOutsideTouch implements View.OnTouchListener {
	final BasePopupWindow popup;

	DismissOnOutsideTouch(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		boolean touched = false;
		if (motion.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.dismiss();
			touched = true;
		}
		return touched;
	}
}
