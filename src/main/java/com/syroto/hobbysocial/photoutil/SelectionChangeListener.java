package com.syroto.hobbysocial.photoutil;

/**
 * 图片选择监听器
 */
public interface SelectionChangeListener {
	/**
	 * 选择变化监听
	 * 
	 */
	public void onSelectionChanged();
}
