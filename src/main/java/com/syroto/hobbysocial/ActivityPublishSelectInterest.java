/*
 * Hosts a HobbyFragment for picking interests and returns the choice to the caller as an activity
 * result. The fragment is attached once in onCreate. The left button ends with RESULT_CANCELED.
 * The right button reads the fragment's selection fields and finishes with RESULT_OK and three
 * extras.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.fragment.HobbyFragment;
import com.syroto.hobbysocial.model.v4.Interest;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;

public class ActivityPublishSelectInterest extends TitleActivity {
	
	private Fragment fragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	/**
	 * Returns an explicit intent for this activity; the caller receives the extras set in
	 * onRightButtonClicked only if it starts the activity for a result.
	 */
	public static android.content.Intent createIntent(Context context,
			ArrayList<Interest> allInterests, ArrayList<Interest> selectedInterests) {
		
		Intent i = new Intent(context, ActivityPublishSelectInterest.class);
		return i;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_publish_selectinterest);
		FontUtil.changeFonts(getContentView());
		this.setTitleLeftText("选择兴趣");
		this.setRightButtonText("确定");
		this.setRightButtonBackground(R.drawable.btn_selector_favourite);
		
		fragmentManager = getSupportFragmentManager(); 
		fragmentTransaction = fragmentManager.beginTransaction(); 
		// Display fragment
		fragment = fragmentManager.findFragmentById(R.id.frameLayout_publish_select_interest);
		// After the activity is recreated, the fragment manager has already restored the fragment
		// in the container, so a fresh one is added only when the container is empty; otherwise a
		// duplicate would be stacked.
		if(fragment == null) { 
			// The static ChannelDao.counter is set to 4 before the fragment is created, and the
			// same value is passed to newInstance.
			ChannelDao.counter = 4;
			fragment = HobbyFragment.newInstance(ChannelDao.counter); 
			fragmentTransaction.add(R.id.frameLayout_publish_select_interest, fragment).commit(); 
		} 
	}

	@Override
	public void onLeftButtonClicked(View v) {
		setResult(RESULT_CANCELED);
		super.onLeftButtonClicked(v);
	}

	@Override
	public void onRightButtonClicked(View v) {
		super.onRightButtonClicked(v);
		Intent i = new Intent();
		// The cast holds because this container is only ever filled with a HobbyFragment. The
		// fragment's current selection is copied into the result under keys the caller must read
		// back with the same names.
		String list = ((HobbyFragment) fragment).mSelected23Interests;
		i.putExtra("RETURN_23INTERESTS", list);
		i.putExtra("RETURN_2INTEREST_ID", ((HobbyFragment) fragment).mSelected2nd);
		i.putExtra("RETURN_3INTEREST_ID", ((HobbyFragment) fragment).mSelected3rd);
		setResult(RESULT_OK, i);
		finish();
	}

}
