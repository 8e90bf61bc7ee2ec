/*
 * Lists one user's life photos in a pull list and lets entries be deleted. onCreate takes the user
 * id from the INPUT_EXTRA_UID extra; when that extra is empty it uses the logged-in uid and also
 * shows a publish button. The static needReload flag is raised in onCreate and checked in
 * onResume, so the first resume reloads through the adapter, as does any later resume after
 * another class sets the flag. Deletion runs through the confirm dialog, whose positive button
 * posts a delete for selectedPosition.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.DeleteMyPublish;
import com.syroto.hobbysocial.model.v4.DeleteMyPublishRequest;
import com.syroto.hobbysocial.model.v4.GetUserLifePhotos;
import com.syroto.hobbysocial.model.v4.GetUserLifePhotosRequest;
import com.syroto.hobbysocial.model.v4.LifePhotoBean;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.ConfirmDialog;
import com.syroto.hobbysocial.view.DialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityMeShowLife extends TitleActivity implements
		DialogClickListener {

	PullListView pullListView;
	ListView listView;
	String userId = "";
	/**
	 * Paging cursor sent with each request; "0" asks for the first page.
	 */
	String lastId = "0";
	/**
	 * Static, so other screens can request a refresh that happens on this activity's next
	 * onResume.
	 */
	public static boolean needReload;
	private String contentType = "6";
	LifePhotoAdapter adapter;
	int selectedPosition;
	int pageSize;
	int pendingCount;
	int loadedPages;
	int maxCount;
	Context context;
	int itemCount;
	List<LifePhotoBean> lifePhotos;
	ConfirmDialog dialog;
	DialogClickListener dialogListener;
	View headerView;

	// 删除照片
	private void deleteLifePhoto(int position) {
		// The request carries the photo id of the adapter item at this position, and the success
		// listener also receives the position.
		API.post(
				DeleteMyPublishRequest.create(Integer.toString(
						adapter.getItem(position).lifephoto_id),
						"3", true), DeleteMyPublish.class,
				new DeletePublishSuccessListener(this, position),
				new DeletePublishErrorListener(this));
	}

	private void initListView() {
		pullListView = (PullListView) findViewById(R.id.show_life_pull_list);
		listView = pullListView.getListView();
		adapter = new LifePhotoAdapter(this, this);
		PullListFooterView footerView = new PullListFooterView(context);
		pullListView.setLoadFooterView(footerView, footerView);
		// Pull-to-refresh starts disabled; only the load-more footer is attached.
		pullListView.setEnable(false);
		pullListView.setAdapter(adapter);
		lifePhotos = new ArrayList<LifePhotoBean>();
		pullListView
				.setOnItemLongClickListener(new LifeItemLongClickListener(this));
		listView.setOnItemClickListener(new LifePhotoClickListener(this));
	}

	public void loadLifePhotos(boolean loadMore, boolean showLoad) {
		// A fresh load resets the cursor to "0", while loadMore keeps the lastId left by the
		// previous page.
		if (!loadMore) {
			lastId = "0";
		}
		API.post(GetUserLifePhotosRequest.create(userId, lastId, contentType,
				true), GetUserLifePhotos.class, new LifePhotosSuccessListener(
				this, loadMore), new LifePhotosErrorListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_life);
		this.context = this;
		// 设置所有字体
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("生活点滴");
		dialogListener = this;
		// An empty or missing extra means the viewer is looking at their own photos, and only then
		// is publishing offered.
		if (TextUtils.isEmpty(getIntent().getStringExtra("INPUT_EXTRA_UID"))) {
			this.userId = Long.toString(UserController.getInstance().getUid());
			setRightButtonText("发布");
		} else {
			this.userId = getIntent().getStringExtra("INPUT_EXTRA_UID");
		}
		ActivityMeShowLife.needReload = true;
		initListView();
	}

	@Override
	public void onNegativeClick() {
		dialog.dismiss();
	}

	@Override
	public void onPositiveClick() {
		// The dialog is dismissed first; the delete then uses the position stored when the dialog
		// was opened.
		dialog.dismiss();
		deleteLifePhoto(selectedPosition);
	}

	static PopupWindow popupWindow2;

	@Override
	protected void onResume() {
		super.onResume();
		// 如果是需要重新加载数据
		if (ActivityMeShowLife.needReload) {
			// Clearing the flag after the reload means later resumes keep the shown list until
			// something sets the flag again.
			adapter.load(false, false);
			ActivityMeShowLife.needReload = false;
		}
	}

	@Override
	public void onRightButtonClicked(View v) {
		super.onRightButtonClicked(v);
		// The Photo Type extra tells the publish screen that this is a life photo.
		Intent intent = new Intent(context, ActivityPublishPhoto.class);
		intent.putExtra("Photo Type", "LifePhoto");
		startActivity(intent);
	}
}
