/*
 * Shows a list dialog whose title and options depend on an integer type passed in the launching
 * Intent under "Dialog Data". onCreate maps each known type to one of the Constant string arrays
 * and a fixed title. Type 11 is the exception: both its options and its title come from the
 * Intent. The options feed a StringArrayAdapter, and row taps go to a
 * DialogSelectorItemClickListener that is given this activity.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.syroto.hobbysocial.adapter.StringArrayAdapter;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.BaseActivity;
import com.syroto.hobbysocial.util.Constant;

public class ActivityDialogSelector extends BaseActivity {

	int dialogType;
	String[] options;
	private TextView titleView;
	private ListView listView;

	/**
	 * Public, with a View parameter, so it can serve as a click handler. It reports
	 * RESULT_CANCELED before finishing, the same result the back key gives.
	 */
	public void onBack(View view) {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed(), because the default handling finishes
		// the activity.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_selector);

		titleView = (TextView) findViewById(R.id.listview_title);
		titleView.setTypeface(AppApplication.tf);

		Intent intent = getIntent();
		// Yields -1 when the extra is absent, which falls through to the default branch and leaves
		// options null.
		dialogType = intent.getIntExtra("Dialog Data", -1);

		// 设置项目标题和选项
		switch (dialogType) {
		case 12:
			options = Constant.HOUSE;
			titleView.setText("请选择购房情况");
			break;
		case 13:
			options = Constant.CAR;
			titleView.setText("请选择购车情况");
			break;
		case 7:
			options = Constant.SALARY;
			titleView.setText("请选择月收入标准");
			break;
		case 9:
			options = Constant.BLOOD;
			titleView.setText("请选择血型");
			break;
		case 10:
			options = Constant.FAITH;
			titleView.setText("请选择宗教信仰");
			break;
		case 5:
			options = Constant.CHILD;
			titleView.setText("请选择子女情况");
			break;
		case 2:
			options = Constant.EDUCATION;
			titleView.setText("请选择学历");
			break;
		case 4:
			options = Constant.MARRIAGE;
			titleView.setText("请选择婚姻状况");
			break;
		case 6:
			options = Constant.SIGN;
			titleView.setText("请选择属相");
			break;
		case 8:
			options = Constant.CONSTELLATION;
			titleView.setText("请选择星座");
			break;
		case 11:
			// Type 11 is the only branch that reads its options from "EXTRA_3RD_INTERESTS" and its
			// title from "EXTRA_2ND_INTEREST".
			options = intent.getStringArrayExtra("EXTRA_3RD_INTERESTS");
			titleView.setText(intent.getStringExtra("EXTRA_2ND_INTEREST"));
			break;
		case 1:
			options = Constant.SEX;
			titleView.setText("请选择性别");
			break;
		default:
			options = null;
			break;
		}

		StringArrayAdapter adapter = new StringArrayAdapter(this, options);
		listView = (ListView) findViewById(R.id.listview_content);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DialogSelectorItemClickListener(this));
	}

}
