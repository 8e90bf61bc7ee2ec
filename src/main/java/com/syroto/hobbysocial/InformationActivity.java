/*
 * Shows the push-message centre as a paged list. Loading starts at once only if ChatSession
 * reports contacts synced; otherwise a ContactSyncListener, registered in onCreate and removed in
 * onDestroy, is held for the sync. loadMessages posts a page request whose answer goes to
 * PushMessageListener or PushMessageErrorListener. A notification launch cancels that notification
 * and marks the push read. When needRefresh is set, onPause registers MainActivity's chat listener
 * again and clears the flag.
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
import com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.GetPushMessage;
import com.syroto.hobbysocial.model.v4.PushMessageInfo;
import com.syroto.hobbysocial.model.v4.PushMessageList;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationActivity extends TitleActivity {
    private Context context;
	/**
	 * Kept in a field so onDestroy can remove the same listener instance it registered.
	 */
	ContactSyncListener adapterHolder;
	private JpushInfoDao statDao;

	PullListView listView;
	List<PushMessageInfo> messages;
	PushMessageAdapter messageAdapter;
	String lastId = "0";
	private String pageSize = "10";
	/**
	 * Static and true only between onResume and onPause.
	 */
	public static boolean isVisible = false;
	/**
	 * Checked and cleared in onPause; only a true value re-registers MainActivity's chat listener.
	 */
	boolean needRefresh = false;
	
	private void initView() {
		listView = (PullListView) findViewById(R.id.push_message_list);
		messageAdapter = new PushMessageAdapter(this, this);
		
		PullListFooterView listFooter = new PullListFooterView(context);
		listView.setLoadFooterView(listFooter, listFooter);
		listView.setEnable(false);
		listView.setAdapter(messageAdapter);
		
		messages = new ArrayList<PushMessageInfo>();
		messageAdapter.reset();
		// Before contacts are synced the adapter is only reset, so the list stays empty until a
		// later load.
		if(ChatSession.getInstance().isContactsSynced()) {
			messageAdapter.load(false, false);
		}
	}
	
	final void loadMessages(boolean isLoadMore, boolean isshow) {
		// A fresh load resets the cursor to "0" so the first page is requested; a load-more keeps
		// lastId from the last page.
		if(!isLoadMore) {
			this.lastId = "0";
		}
		API.post(PushMessageList.create(lastId, pageSize, true),
				GetPushMessage.class, new PushMessageListener(this, isLoadMore), new PushMessageErrorListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_information);
		context = this;
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("消息中心");
		
		Intent intent = getIntent();
		if(intent != null) {
			NotificationManager nm = (NotificationManager) AppApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
			int msgPid = intent.getIntExtra("EXTRA_MSG_PID", -1);
			if (msgPid != -1) {
				nm.cancel(msgPid);
				// The dao is created only in this branch, so it stays null when the screen is not
				// opened from a notification.
				statDao = new JpushInfoDao(context);
				statDao.markRead("Home Message Center", null, null);
			}
		}
		
		initView();
		adapterHolder = new ContactSyncListener(this);
		ChatSession.getInstance().addContactSyncListener(adapterHolder);
	}
	
	@Override
	protected void onDestroy() {
		ChatSession.getInstance().removeContactSyncListener(adapterHolder);
		super.onDestroy();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        if(needRefresh) {
	    	// Runs once per set flag; resetting it stops a second pause from registering again.
	    	MainActivity.registerChatListener();
	    	needRefresh = false;
	    }
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

}
