/*
 * Grid adapter for image cells: each bind shows a placeholder and an unselected mark, loads the
 * image, and adds a dark tint and a selected mark when the path is in the static selectedPaths
 * list. Every instance shares that list, so marks persist when the activity swaps adapters between
 * all images and one folder.
 */
package com.syroto.hobbysocial.photoutil;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 */
public class ImageAdapter extends ItemAdapter<String> {
	public static List<String> imagePaths;
	public static List<String> selectedPaths = new ArrayList<String>();
	public String currentDir;
	SelectionChangeListener selectionListener;

	public ImageAdapter(Context context, List<String> imagePaths, int layout, String currentDir) {
		super(context, imagePaths, layout);
		this.currentDir = currentDir;
		ImageAdapter.imagePaths = new ArrayList<String>(imagePaths);
		this.context = context;
	}
	

	public void setSelectionListener(SelectionChangeListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public void bindView(ViewHolder holder, String item, int position) {
		// Folder adapters hold bare file names, so the directory is prepended to match the
		// absolute paths kept in selectedPaths; an empty directory means items are already full
		// paths.
		if (!TextUtil.isEmpty(currentDir)) {
			item = currentDir + "/" + item;
		}
		// Cell views are reused, so a previous row's selected look is cleared before this row's
		// state is applied.
		holder.setImageResource(R.id.item_grida_image, R.drawable.default_bgimage);
		holder.setImageResource(R.id.item_grida_select, R.drawable.unselected);
		holder.loadImage(R.id.item_grida_image, item);
		ImageView imageView = (ImageView) holder.getView(R.id.item_grida_image);
		ImageView selectView = (ImageView) holder.getView(R.id.item_grida_select);
		imageView.setColorFilter(null);
		selectView.setOnClickListener(new SelectClickListener(this, item, selectView, imageView));
		if (selectedPaths.contains(item)) {
			selectView.setImageResource(R.drawable.selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

}
