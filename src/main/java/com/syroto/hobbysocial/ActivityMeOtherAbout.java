/*
 * Shows a static about page: it drops the window title, inflates the layout, applies the app fonts
 * to it and sets the title bar text.
 */
package com.syroto.hobbysocial;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Window;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;

/**
 * 类描述：关于
</p>
 */
public class ActivityMeOtherAbout extends TitleActivity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.me_other_about);
	    // 手动设置字体
        FontUtil.changeFonts(getContentView());
        setTitleLeftText("\u5173\u4e8e\u6211\u4eec");
	}

}
