/*
 * Bottom-anchored age picker. A WheelPicker lists "12岁" through "100岁" plus a final over-100
 * entry. The chosen text is returned under "RESULT_AGE" with RESULT_OK, or RESULT_CANCELED is
 * returned on cancel.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.common.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class ActivityMeAgeInfo extends BaseActivity {

	private WheelPicker agePicker;
	private List<String> ageItems = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_age_selector);

        ageItems.clear();
        // Ages 12 to 100 inclusive give 89 entries; the extra entry makes 90.
        for (int i = 12; i < 101; i++)
        	ageItems.add(Integer.toString(i) + "岁");
        ageItems.add("100岁以上");
        
        agePicker = (WheelPicker) findViewById(R.id.age_wheel_picker);
        agePicker.setOffset(3);
        agePicker.setItems(ageItems);
        // Index 6 of ageItems holds "18岁".
        agePicker.setSeletion(6);
        
        // Full width with bottom gravity makes the window sit along the bottom edge of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
	}
	
	/**
	 * 取消年龄选择，返回
	 * @param view
	 */
	public void onSelCancel(View view) {
		
		setResult(RESULT_CANCELED);
		finish();
	}
	
	/**
	 * 选择了某个年龄，确定返回
	 * @param view
	 */
	public void onSelOk(View view) {
		
		// The item text, for example "25岁", is returned as is, so callers receive a string rather
		// than a number.
		String age = agePicker.getSeletedItem();
		Intent intent = new Intent();
		intent.putExtra("RESULT_AGE", age);
		
		setResult(RESULT_OK, intent);
		finish();
		
	}
}
