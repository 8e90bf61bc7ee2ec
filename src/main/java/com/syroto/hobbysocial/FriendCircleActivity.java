/*
 * Shows the friend-circle feed as a paged list. initView creates the list, footer and
 * FriendCircleAdapter, then starts the first load through the adapter. loadData posts a list
 * request with string paging values, and the answer goes to FriendCircleListener or
 * FriendCircleErrorListener. When launched from a notification, it cancels that notification and
 * marks the push read. The static isVisible flag is true only between onResume and onPause.
 */
package com.syroto.hobbysocial;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.GetFriendCircleList;
import com.syroto.hobbysocial.model.v4.GetFriendCircleListRequest;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleActivity extends TitleActivity {
	private Context context;
	
	PullListView listView;
	List<ShowPictureBean> pictures;
	/**
	 * Paging cursor sent as a string; "0" asks for the first page.
	 */
	String lastId = "0";
	private String fromId = "0";
	/**
	 * Page size is sent to the server as a string, ten items per request.
	 */
	private String pageSize = "10";
	/**
	 * Static, so other classes can read it without a reference to the activity.
	 */
	public static boolean isVisible = false;
	private JpushInfoDao statDao;
	
	FriendCircleAdapter adapter;
	
	private void initView() {
		listView = (PullListView) findViewById(R.id.listView);
		PullListFooterView listFooter = new PullListFooterView(context);
		listView.setLoadFooterView(listFooter, listFooter);
		listView.setEnable(false);
		adapter = new FriendCircleAdapter(this, context);
		listView.setAdapter(adapter);
		pictures = new ArrayList<ShowPictureBean>();
		// First load is neither a load-more nor shown with a flag; the adapter decides how to call
		// loadData.
		adapter.load(false, false);
	}
	
	final void loadData(boolean isLoadMore, boolean isshow) {
		// A fresh load resets the cursor to "0", so the server returns the first page again; a
		// load-more keeps the lastId left by the last page.
		if(!isLoadMore) {
			this.lastId = "0";
		}
		API.post(GetFriendCircleListRequest.create(fromId, lastId, pageSize, true),
				GetFriendCircleList.class, new FriendCircleListener(this, isLoadMore), new FriendCircleErrorListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_friend_circle);
		context = this;
		statDao = new JpushInfoDao(context);
		FontUtil.changeFonts(getContentView());
		
		setTitleLeftText("好友圈");
		
		Intent intent = getIntent();
		if(intent != null) {
			NotificationManager nm = (NotificationManager) AppApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
			// -1 marks a launch without a notification id; any other value cancels that
			// notification and records it as read.
			int msgPid = intent.getIntExtra("EXTRA_MSG_PID", -1);
			if (msgPid != -1) {
				nm.cancel(msgPid);
				statDao.markRead("Home Friend Circle", null, null);
			}
		}
		
		initView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
	}
}
