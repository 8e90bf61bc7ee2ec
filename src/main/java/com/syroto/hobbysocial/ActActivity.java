/*
 * Shows one of three activity-state fragments in a single container, switched by three tab views.
 * initViews reuses any fragment the FragmentManager restored into the container, and otherwise
 * adds the run fragment. onClick then replaces the container's content with the chosen fragment
 * and recolors the tabs. The fragment fields and the FragmentManager are the state these two
 * methods share.
 */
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
	 * The three fragments are set up once in initViews, where a fragment restored into the container
	 * after recreation replaces its fresh instance, and are reused on every tab switch.
	 */
	private Fragment runFragment;
	private Fragment joinFragment;
	private Fragment overFragment;

	/**
	 * Kept from initViews so onClick can begin new transactions; each transaction is committed
	 * right after it is built, and this field only holds the latest one.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private TextView runTab;
	private TextView overTab;

	private TextView joinTab;

	/**
	 * Creates fresh fragment instances first, so every field still holds a fragment when the
	 * container holds a different one or nothing.
	 */
	private void initViews() {
		runFragment = new ActRunStateFragment();

		joinFragment = new ActJoinStateFragment();
		// 已经结束
		overFragment = new ActOverStateFragment();

		runTab = (TextView) findViewById(R.id.run_state_tags_tv);
		joinTab = (TextView) findViewById(R.id.join_state_tags_tv);
		overTab = (TextView) findViewById(R.id.over_state_tags_tv);

		// The tab of the fragment in the container below starts highlighted; the run fragment is put
		// there unless one was restored; "#8b8b83" marks the selected tab and "#cdc673" the others.
		fragmentManager = getSupportFragmentManager();
		// On a recreated activity the container already holds the fragment that was showing;
		// adding the run fragment again would put a second fragment into the same container.
		Fragment restored = fragmentManager.findFragmentById(R.id.run_state_fragment_container);
		if (restored instanceof ActJoinStateFragment) {
			joinFragment = restored;
			joinTab.setBackgroundColor(Color.parseColor("#8b8b83"));
		} else if (restored instanceof ActOverStateFragment) {
			overFragment = restored;
			overTab.setBackgroundColor(Color.parseColor("#8b8b83"));
		} else if (restored instanceof ActRunStateFragment) {
			runFragment = restored;
			runTab.setBackgroundColor(Color.parseColor("#8b8b83"));
		} else {
			runTab.setBackgroundColor(Color.parseColor("#8b8b83"));
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.run_state_fragment_container, runFragment);
			fragmentTransaction.commit();
		}
		runTab.setOnClickListener(this);
		joinTab.setOnClickListener(this);
		overTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case replaces rather than adds, so the previous fragment leaves the container. It
		// then gives the chosen tab the selected color and the other two the unselected one.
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
		// Window features have to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.include_activity_tags_content);
		
		initViews();
	}
}
