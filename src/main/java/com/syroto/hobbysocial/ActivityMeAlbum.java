/*
 * Shows a pull-to-refresh grid of a user's albums, fetched 21 at a time through API.post with
 * UserGallery requests. The user comes from the Intent when both the uid and name extras are
 * non-empty, and is otherwise the logged-in user. Albums live in the static albums list, which
 * onCreate recreates and AlbumAdapter displays. offset and hasMore can be set from the result of
 * request 278, and onResume redraws the grid.
 */
package com.syroto.hobbysocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.fragment.MeFragment;
import com.syroto.hobbysocial.model.v4.AlbumBean;
import com.syroto.hobbysocial.model.v4.GetUserGallery;
import com.syroto.hobbysocial.model.v4.UserGallery;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityMeAlbum extends TitleActivity {
	
	/**
	 * Paging values are passed to UserGallery.create as strings; offset returns to "0" for each
	 * fresh load.
	 */
	String offset = "0";
	String pageSize = "21";
	String userId;
	String userName;
	String photoSum;
	boolean hasMore = false;
	
	/**
	 * Static, so other screens can read or change the list. onCreate replaces it with an empty
	 * list each time this activity is created.
	 */
	public static List<AlbumBean> albums;
	AlbumAdapter adapter;

	PullToRefreshGridView galleryGrid;
	
	private Context context;
	
	public void loadAlbums(boolean appending) {
		
		// A fresh load restarts at "0". Appending keeps the current offset, which this method
		// never advances itself.
		if (!appending) {
			offset = "0";
		}
		
		// The success listener receives the appending flag, so it can tell a fresh load from an
		// appended page.
		API.post(UserGallery.create(userId, offset, pageSize, true), GetUserGallery.class,
				new AlbumSuccessListener(this, appending),
				new AlbumErrorListener(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 278:
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				// A result without this key leaves offset null, because getString returns null for
				// a missing key.
				offset = extras.getString("RETURN_REFRESH_OFFSET");
				hasMore = extras.getBoolean("RETURN_REFRESH_HAS_MORE", false);
			}
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_album);
		FontUtil.changeFonts(getContentView());
		context = this;
		
		
		if (!TextUtils.isEmpty(getIntent().getStringExtra("INPUT_EXTRA_UID"))
				&& !TextUtils.isEmpty(getIntent().getStringExtra("INPUT_EXTRA_NAME"))) {
			
			userId = getIntent().getStringExtra("INPUT_EXTRA_UID");
			userName = getIntent().getStringExtra("INPUT_EXTRA_NAME");
			
			// The photo count for another user comes only from the optional
			// "INPUT_EXTRA_PHOTO_SUM" extra.
			photoSum = getIntent().getStringExtra("INPUT_EXTRA_PHOTO_SUM");
		} else {
			
			userId = Long.toString(UserController.getInstance().getUid());
			userName = UserController.getInstance().getUsername();
			
			// For the logged-in user the count comes from MeFragment.mUserConfig.
			photoSum = MeFragment.mUserConfig.gallerys;
		}
		setTitleLeftText("全部相册   " + photoSum);
		
		albums = new ArrayList<AlbumBean>();
		adapter = new AlbumAdapter(this, context);
		
		galleryGrid = (PullToRefreshGridView) this.findViewById(R.id.album_gridview);
		galleryGrid.setAdapter(adapter);
		
		galleryGrid.setOnRefreshListener(new AlbumRefreshListener(this));
		
		hasMore = false;
		// hasMore was just set to false, so this first call is a fresh, non-appending load.
		loadAlbums(hasMore);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid on every return, picking up changes other screens made to the static
		// list.
		adapter.notifyDataSetChanged();
	}

}
