/*
 * On any gender change it hides the soft keyboard, then toasts that gender cannot be changed once
 * chosen.
 */
package com.syroto.hobbysocial;

import android.widget.RadioGroup;

import com.syroto.hobbysocial.util.DialogUtil;

class RegisterGenderCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RegisterActivity activity;
	RegisterGenderCheckListener(RegisterActivity registerActivity)
	{
		activity = registerActivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
	// The window token comes from the focused view, so the hide is skipped when the manager is
	// inactive or nothing has focus.
	if ((activity.inputMethodManager != null) && (activity.inputMethodManager.isActive())
	  && (activity.getCurrentFocus() != null)) {
	  activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
		DialogUtil.shortToast("性别选择后不能修改，\n        兑奖时需审核");
	}
}
