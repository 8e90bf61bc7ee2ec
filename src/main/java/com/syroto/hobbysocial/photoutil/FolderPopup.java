/*
 * Popup listing scanned image folders: during the base constructor, initViews finds lstv_folders
 * in the inflated content view and attaches a FolderListAdapter over the given folder list.
 * bindListeners then wires row taps to FolderItemClickListener, which reports the chosen folder to
 * the listener set through setListener.
 */
package com.syroto.hobbysocial.photoutil;

import android.view.View;
import android.widget.ListView;

import com.syroto.hobbysocial.R;

import java.util.List;

/**
 * 文件夹选择popupWindow
 */
public class FolderPopup extends BasePopupWindow<ImageFolder> {
	FolderSelectListener listener;
	/**
	 * Has no initializer, so the value assigned in initViews during the super constructor is kept.
	 */
	private ListView folderList;

	/**
	 * 
	 * @param itemList
	 *            文件夹与对应图片集合
	 * @param view
	 *            根视图view
	 */
	public FolderPopup(int width, int height, List<ImageFolder> itemList, View view) {
		super(view, width, height, true, itemList);
	}

	@Override
	public void initViews() {
		folderList = (ListView) findView(R.id.lstv_folders);
		FolderListAdapter folderAdapter = new FolderListAdapter(this, context, items, R.layout.item_listfolder);
		folderList.setAdapter(folderAdapter);
	}

	/**
	 * 设置文件夹选择监听器
	 * 
	 * @param l
	 */
	public void setListener(FolderSelectListener l) {
		this.listener = l;
	}

	@Override
	protected void applyOptions(Object... options) {
		// no parameters needed
	}

	@Override
	public void bindListeners() {
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
	}

	@Override
	public void bindData() {

	}

}
