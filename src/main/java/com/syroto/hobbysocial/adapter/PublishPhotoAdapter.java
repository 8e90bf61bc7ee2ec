/*
 * Feeds the list of photos chosen for publishing, which always ends with one add tile. loadPhotos
 * rebuilds the list from the selector's shared ImageAdapter.selectedPaths. getView draws each real
 * entry as a file thumbnail through Universal Image Loader, and draws the last entry as the add
 * tile with a count caption. Tapping a thumbnail or the add tile starts a screen for result on the
 * context, which the click listeners cast to ActivityPublishPhoto.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.bean.PublishPhotoBean;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can start activities on it.
	 */
	Context context;

	private LayoutInflater inflater;
	/**
	 * Photo entries followed by one add-tile entry. When the caller passes a list, loadPhotos
	 * clears and refills that same list.
	 */
	private List<PublishPhotoBean> photos;

	public PublishPhotoAdapter(Context context, List<PublishPhotoBean> photos) {
		this.context = context;
		this.photos = photos;
		this.inflater = LayoutInflater.from(this.context);

		loadPhotos();
	}

	public void loadPhotos() {
		// With no list given, only the add tile is shown and selectedPaths is not read.
		if (photos == null) {
			photos = new ArrayList<PublishPhotoBean>();
			// + button
			PublishPhotoBean photo = new PublishPhotoBean(0, "",
					R.drawable.ic_add_photo);
			photos.add(photo);
		} else {
			// Clearing first keeps repeated calls from duplicating entries.
			photos.clear();

			// Each selected path becomes one entry, so two paths give three entries once the add
			// tile is appended.
			List<String> list = ImageAdapter.selectedPaths;
			for (int i = 0; i < list.size(); i++) {
				PublishPhotoBean photo = new PublishPhotoBean(0, list.get(i),
						0);
				photos.add(photo);
			}

			// + button
			PublishPhotoBean photo = new PublishPhotoBean(0, null,
					R.drawable.ic_add_photo);
			photos.add(photo);
		}
	}

	@Override
	public int getCount() {

		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PublishPhotoBean photo = photos.get(position);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.placeholder_disk_210)
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		final PhotoViewHolder holder;

		if (view == null) {
			holder = new PhotoViewHolder(this);

			view = inflater.inflate(R.layout.activity_publish_photo_item,
					parent, false);
			FontUtil.changeFonts((ViewGroup)view);
			holder.image = (ImageView) view.findViewById(R.id.thumbImg);
			holder.text = (TextView) view.findViewById(R.id.photoCountTxt);
			view.setTag(holder);
		} else {
			holder = (PhotoViewHolder) view.getTag();
		}

		// The last position is always drawn as the add tile, whatever its bean holds. The caption
		// counts the real photos, so with 3 entries it shows 图片2/ followed by maxCount.
		if (position == getCount() - 1) {
			holder.image.setImageResource(R.drawable.ic_add_photo);
			holder.text.setText("图片" + Integer.toString(getCount() - 1) + "/"
					+ PictureGalleryActivity.maxCount);

			// A new listener is set on every bind, because a recycled view may still carry a
			// preview listener.
			holder.image.setOnClickListener(new AddPhotoClickListener(this));
		} else {

			if (!TextUtil.isEmpty(photo.getImageSource())) {
				// The local path is wrapped as a file URI so the image loader reads it from disk.
				String uri = ImageDownloader.Scheme.FILE.wrap(photo.getImageSource());
				ImageLoader.getInstance().displayImage(uri, holder.image,
						options);
			} else {
				holder.image.setImageResource(R.drawable.placeholder_disk_210);
			}
			
			// The count caption belongs only to the add tile.
			holder.text.setVisibility(View.GONE);

			// Replaced on every bind, since a recycled view may carry the add-tile listener.
			holder.image.setOnClickListener(new PhotoPreviewClickListener(this, position));
		}

		return view;
	}
}
