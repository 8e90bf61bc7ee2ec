/*
 * Image picker screen: onCreate binds views, starts MediaScanRunnable on a new thread and wires
 * the folder and reload labels; when the scan signals RefreshHandler, showImages fills the grid
 * with every scanned image and initFolderPopup builds the folder list. Choosing a folder swaps in
 * an adapter for that directory. Selections live in the static ImageAdapter.selectedPaths, shared
 * with the adapters and click listeners; the right button finishes with RESULT_OK and leaves them
 * in place, while leaving with a non-empty selection asks for confirmation and clears them on
 * confirm.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.view.ConfirmDialog;
import com.syroto.hobbysocial.view.DialogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PictureGalleryActivity extends TitleActivity implements FolderSelectListener, SelectionChangeListener, DialogClickListener {
	/**
	 * Cap on selectedPaths; SelectClickListener refuses a new pick once the size equals it.
	 */
	public static int maxCount = 12;
	private GridView gridView;
	private TextView countView;
	private TextView folderNameView;
	private TextView folderButton;
	LinearLayout anchorLayout;

	FolderPopup folderPopup;
	ImageAdapter imageAdapter;
	private List<String> fileNames;

	// 实际扫描到的所有图片路径
	List<String> allImages = new ArrayList<String>();
	// 保存扫描过的文件夹
	HashSet<String> scannedDirs = new HashSet<String>();
	// 界面上文件夹及下属图片
	List<ImageFolder> folders = new ArrayList<ImageFolder>();
	// 文件夹最大图片数
	int maxFolderCount;
	int totalCount = 0;
	// 当前文件路径
	File currentDir;

	private int selectedCount = 0;
	// 屏幕高度
	private int screenHeight;
	private ConfirmDialog confirmDialog;
	private DialogClickListener confirmListener;
	private Context activityContext;
	// 扫描完成后刷新界面
	Handler handler = new RefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_picture_gallery);
		FontUtil.changeFonts(getContentView());
		setTitleLeftText("选择图片");
		setRightButtonBackground(R.drawable.sure_btn);
		activityContext = this;
		confirmListener = this;
		selectedCount = getIntent().getIntExtra("SELECTED_COUNT", 0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;

		// Views are bound before the scan starts because the handler's refresh writes to gridView
		// and countView.
		bindViews();
		scanImages();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置右侧button文案
		setRightButtonText("确定" + Integer.toString(ImageAdapter.selectedPaths.size()) + "/" + maxCount + "张");
	}

	final void showImages() {
		// Stays null when no scanned folder held at least one image, since the scan sets it only
		// for a count above zero.
		if (currentDir == null) {
			Toast.makeText(getApplicationContext(), "没有扫描到图片", Toast.LENGTH_SHORT).show();
		} else {
			fileNames = Arrays.asList(currentDir.list());
			countView.setText(totalCount + "张");
			// Shows allImages with an empty directory, so ImageAdapter treats each entry as a full
			// path.
			imageAdapter = new ImageAdapter(getApplicationContext(), allImages, R.layout.item_images, "");
			imageAdapter.setSelectionListener(this);
			gridView.setAdapter(imageAdapter);
			gridView.setOnItemClickListener(new GalleryItemClickListener(this));
		}
	}

	final void initFolderPopup() {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		// The inflated layout is both the popup content and the view FolderPopup searches for its
		// list.
		View view = inflater.inflate(R.layout.popup_list, null);
		// E.g. a screen height of 1920 gives a popup height of 1344; the int cast truncates any
		// fraction.
		int height = (int) (screenHeight * 0.7);
		folderPopup = new FolderPopup(LayoutParams.MATCH_PARENT, height, folders, view);
		folderPopup.setOnDismissListener(new PopupDismissListener(this));
		folderPopup.setListener(this);
	}

	private void scanImages() {
		new Thread(new MediaScanRunnable(this)).start();
	}

	private void bindViews() {
		gridView = (GridView) findViewById(R.id.grida_images);
		folderNameView = (TextView) findViewById(R.id.txt_folder_name);
		countView = (TextView) findViewById(R.id.txt_count);
		folderButton = (TextView) findViewById(R.id.txt_folder);
		anchorLayout = (LinearLayout) findViewById(R.id.layo_anchor);
	}

	private void bindListeners() {
		folderNameView.setOnClickListener(new ShowFolderClickListener(this));
		folderButton.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	public void onSelectionChanged() {
		// 刷新顶部已选择个数
		setRightButtonText("确定" + Integer.toString(ImageAdapter.selectedPaths.size()) + "/" + maxCount + "张");
	}

	@Override
	public void onFolderSelected(ImageFolder folder) {
		// The folder's file names are relative, so the adapter gets the absolute directory to
		// rebuild full paths that match selections made in the all-images view.
		currentDir = new File(folder.getPath());
		fileNames = Arrays.asList(currentDir.list(new ImageFilenameFilter(this)));
		imageAdapter = new ImageAdapter(this, fileNames, R.layout.item_images, currentDir.getAbsolutePath());

		gridView.setAdapter(imageAdapter);
		imageAdapter.setSelectionListener(this);

		// The count comes from the scan, which used the same filter as fileNames.
		countView.setText(folder.getCount() + "张");
		folderNameView.setText(folder.getName());
		// Dismissing triggers PopupDismissListener, which undims the window.
		folderPopup.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the preview launched by GalleryItemClickListener; rebinding redraws
		// the marks against the current selectedPaths.
		if (resultCode == RESULT_OK && requestCode == 0) {
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLeftButtonClicked(View v) {
		// A non-empty selection asks for confirmation with this activity as the dialog listener;
		// otherwise the screen closes with RESULT_CANCELED.
		if (ImageAdapter.selectedPaths.size() != 0) {
			confirmDialog = ConfirmDialog.create(activityContext, getResources().getString(R.string.dlg_header_hint), "", getResources()
					.getString(R.string.cancel_replace_confirm_no), getResources().getString(R.string.cancel_replace_confirm_yes), -1, this);
			confirmDialog.show();
		} else {
			setResult(RESULT_CANCELED);
			super.onLeftButtonClicked(v);
		}

	}

	@Override
	public void onBackPressed() {
		// Same confirmation as the left button, with the exit wording.
		if (ImageAdapter.selectedPaths.size() != 0) {
			confirmDialog = ConfirmDialog.create(activityContext, getResources().getString(R.string.dlg_header_hint), "", getResources()
					.getString(R.string.exit_confirm_cancel), getResources().getString(R.string.exit_confirm_ok), -1, this);
			confirmDialog.show();
		} else {
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		}

	}

	@Override
	public void onRightButtonClicked(View v) {
		super.onRightButtonClicked(v);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onNegativeClick() {
		// Cancelling the dialog keeps both the selection and the screen.
		confirmDialog.dismiss();

	}

	@Override
	public void onPositiveClick() {
		confirmDialog.dismiss();
		// The static selection is cleared before finishing so the next picker starts empty.
		ImageAdapter.selectedPaths.clear();
		setResult(RESULT_CANCELED);
		finish();
	}

}
