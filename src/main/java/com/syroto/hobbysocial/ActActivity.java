package com.syroto.hobbysocial;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syroto.hobbysocial.common.BaseFragmentActivity;
import com.syroto.hobbysocial.fragment.ActJoinStateFragment;
import com.syroto.hobbysocial.fragment.ActOverStateFragment;
import com.syroto.hobbysocial.fragment.ActRunStateFragment;

/**
 * 活动页面
 */
public class ActActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * The three fragments are created once in initViews and reused on every tab switch, so each
	 * keeps the same instance for the life of the activity.
	 */
	private Fragment runFragment;
	private Fragment joinFragment;
	private Fragment overFragment;

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private TextView runTab;
	private TextView overTab;

	private TextView joinTab;

	private void initViews() {
		runFragment = new ActRunStateFragment();

		joinFragment = new ActJoinStateFragment();
		// 已经结束
		overFragment = new ActOverStateFragment();

		runTab = (TextView) findViewById(R.id.run_state_tags_tv);
		joinTab = (TextView) findViewById(R.id.join_state_tags_tv);
		overTab = (TextView) findViewById(R.id.over_state_tags_tv);

		// The run tab starts highlighted because the run fragment is the one first put into the
		// container below; "#8b8b83" marks the selected tab and "#cdc673" the others.
		runTab.setBackgroundColor(Color.parseColor("#8b8b83"));
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.run_state_fragment_container, runFragment);
		fragmentTransaction.commit();
		runTab.setOnClickListener(this);
		joinTab.setOnClickListener(this);
		overTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All three tabs share the one container run_state_fragment_container. Tapping the tab
		// already selected still runs its case again.
		switch (v.getId()) {
		case R.id.run_state_tags_tv:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.run_state_fragment_container,
					runFragment);
			fragmentTransaction.commit();
			runTab.setBackgroundColor(Color.parseColor("#8b8b83"));
			joinTab.setBackgroundColor(Color.parseColor("#cdc673"));
			overTab.setBackgroundColor(Color.parseColor("#cdc673"));
			break;
		case R.id.join_state_tags_tv:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.run_state_fragment_container,
					joinFragment);
			fragmentTransaction.commit();
			runTab.setBackgroundColor(Color.parseColor("#cdc673"));
			joinTab.setBackgroundColor(Color.parseColor("#8b8b83"));
			overTab.setBackgroundColor(Color.parseColor("#cdc673"));
			break;
		case R.id.over_state_tags_tv:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.run_state_fragment_container,
					overFragment);
			fragmentTransaction.commit();
			runTab.setBackgroundColor(Color.parseColor("#cdc673"));
			joinTab.setBackgroundColor(Color.parseColor("#cdc673"));
			overTab.setBackgroundColor(Color.parseColor("#8b8b83"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.include_activity_tags_content);
		
		// Runs after setContentView because findViewById needs the inflated layout.
		initViews();
	}
}
