/*
 * Closes the shared delete popup when a touch lands outside it and consumes that event. It returns
 * false for all other touches, so the popup handles them normally.
 */
package com.syroto.hobbysocial;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	
	final LifeItemLongClickListener parent;
	
	PopupTouchListener(LifeItemLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			ActivityMeShowLife.popupWindow2.dismiss();
			
			return true;
		}
		
		return false;
	}

}
