/*
 * Shows one hobby category with two tabs: shared photos and hobby friends. onCreate reads the
 * category id and name from the intent, then initFragments opens the photo tab. switchTab restyles
 * the tab bar and, in one transaction, hides every fragment and then adds or shows the chosen one.
 * Each fragment is built only on first use and gets the category id and name as arguments. The
 * friends tab and the post button need MainActivity.loggedIn; otherwise the login screen is
 * opened.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.fragment.HobbyFriendFragment;
import com.syroto.hobbysocial.fragment.SharePhotoFragment;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

public class HobbyActivity extends TitleActivity implements View.OnClickListener {
	private Context context;
	private ImageView photoIndicator;
	private TextView photoTab;
	private ImageView friendIndicator;
	private TextView friendTab;
	private Fragment photoFragment;
	private Fragment friendFragment;
	/**
	 * A new transaction is begun on every switchTab call; a transaction can be committed only
	 * once.
	 */
	private FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	
	/**
	 * Static, so it is shared across instances and readable from other classes.
	 */
	public static int currentTab = 0;
	/**
	 * -1 when the intent has no EXTRA_SEL_INT_ID.
	 */
	private int categoryId;
	private String categoryName;
	
	private void initViews() {
		photoTab = (TextView) findViewById(R.id.tab_photo);
		photoTab.setOnClickListener(this);
		friendTab = (TextView) findViewById(R.id.tab_friend);
		friendTab.setOnClickListener(this);
		photoIndicator = (ImageView) findViewById(R.id.tab_photo_indicator);
		friendIndicator = (ImageView) findViewById(R.id.tab_friend_indicator);
	}
	
	/**
	 * 切换tab的方法
	 * 
	 * @param id
	 *            （tab序号，0为照片，1为好友）
	 */
	private void switchTab(int id) {
		// Clears both indicators and backgrounds first, so only the chosen tab is highlighted
		// afterwards.
		resetTabs();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Hides whatever is shown before adding or showing the target, so only one fragment is
		// visible at a time.
		hideFragments(fragmentTransaction);
		switch (id) {
			case 1: {
				// Without a break in the not-logged-in branch, control falls through into default,
				// so the photo tab is set up in the same transaction.
				if(!MainActivity.loggedIn) {
					// 未登录时打开登录页，并显示照片tab
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					friendIndicator.setVisibility(View.VISIBLE);
					friendTab.setBackgroundColor(getResources().getColor(R.color.bg_select_color));
					// Created once and kept; later switches only show it, so its state survives
					// tab changes.
					if (friendFragment == null) {
						Bundle arg = new Bundle();
						arg.putInt("FRAG_EXTRA_INT_ID", categoryId);
						arg.putString("FRAG_EXTRA_INT_NAME", categoryName);
						friendFragment = new HobbyFriendFragment();
						friendFragment.setArguments(arg);
						fragmentTransaction.add(R.id.main_content, friendFragment);
						fragmentTransaction.commit();
					} else {
						fragmentTransaction.show(friendFragment);
						fragmentTransaction.commit();
					}
					currentTab = id;
					break;
				}
			}
			default: {
				photoIndicator.setVisibility(View.VISIBLE);
				photoTab.setBackgroundColor(getResources().getColor(R.color.bg_select_color));
				// Same lazy creation as the friend fragment, with the same category arguments.
				if (photoFragment == null) {
					Bundle arg = new  Bundle();
					arg.putInt("FRAG_EXTRA_INT_ID", categoryId);
					arg.putString("FRAG_EXTRA_INT_NAME", categoryName);
					photoFragment = new SharePhotoFragment();
					photoFragment.setArguments(arg);
					fragmentTransaction.add(R.id.main_content, photoFragment);
				} else {
					fragmentTransaction.show(photoFragment);
				}
				fragmentTransaction.commit();
				currentTab = id;
				break;
			}
		}
	}

	/**
	 * 隐藏所有Fragment
	 * 
	 * @param fragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (photoFragment != null) {
			fragmentTransaction.hide(photoFragment);
		}
		if (friendFragment != null) {
			fragmentTransaction.hide(friendFragment);
		}
	}
	
	private void initFragments() {
		// Must be set before switchTab, which begins its transaction on this manager.
		fragmentManager = getSupportFragmentManager();
		switchTab(0);
	}
	
	private void resetTabs() {
		photoIndicator.setVisibility(View.INVISIBLE);
		friendIndicator.setVisibility(View.INVISIBLE);
		photoTab.setBackgroundColor(getResources().getColor(R.color.bg_normal));
		friendTab.setBackgroundColor(getResources().getColor(R.color.bg_normal));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hobby);
		context = this;
		// Registered in the app's activity list here and removed in onDestroy.
		AppApplication.getApp().addActivity(this);
		FontUtil.changeFonts(getContentView());
		categoryId = getIntent().getIntExtra("EXTRA_SEL_INT_ID", -1);
		categoryName = getIntent().getStringExtra("EXTRA_SEL_INT_NAME");
		setTitleLeftText(categoryName);
		setRightButtonText(getResources().getString(R.string.post_hobby));
		initViews();
		initFragments();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppApplication.getApp().removeActivity(this);
		// Cancels every pending API request, not only those started from this screen.
		API.cancelAll();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_photo:
			switchTab(0);
			break;
		case R.id.tab_friend:
			switchTab(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRightButtonClicked(View button) {
		super.onRightButtonClicked(button);
		// Posting a hobby photo needs a login; the "Photo Type" extra tells the publish screen
		// which kind of photo it is.
		if (MainActivity.loggedIn) {
			Intent intent = new Intent(context, ActivityPublishPhoto.class);
			intent.putExtra("Photo Type", "HobbyPhoto");
			startActivity(intent);
		} else {
			startActivity(new Intent(context, LoginActivity.class));
		}
	}
}
