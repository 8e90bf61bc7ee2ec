package com.syroto.hobbysocial.photoutil;

/**
 * 文件夹选择变化监听器
 */
public interface FolderSelectListener {
	/**
	 * 文件夹选择发生变化
	 * 
	 * @param folder
	 *            新选择的文件夹
	 */
	public void onFolderSelected(ImageFolder folder);
}
