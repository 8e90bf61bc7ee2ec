/*
 * Turns a life-photos response into LifePhotoBean rows, hands them to the activity's adapter and
 * re-enables the pull list. It also advances the activity's lastId by the number of items received
 * and records whether more items exist.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetUserLifePhotos;
import com.syroto.hobbysocial.model.v4.LifePhotoBean;
import com.syroto.hobbysocial.network.API;

import java.util.ArrayList;

class LifePhotosSuccessListener extends API.SuccessListener {
	
	final ActivityMeShowLife activity;
	/**
	 * When false, the adapter and lastId are reset before adding and the list scrolls to the top;
	 * when true, the new rows are appended after those already shown.
	 */
	final boolean refresh;
	
	LifePhotosSuccessListener(ActivityMeShowLife activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	public void loadPhotos(GetUserLifePhotos response) {
		if (null != response) {
			if (!refresh) {
				activity.adapter.reset();
				activity.lastId = "0";
			}
			// lastId is a running count kept as a string. Starting from "0", a page of 20 items
			// makes it "20", and a second page of 20 makes it "40". It counts every received item,
			// including any dropped below.
			activity.adapter.hasMore = response.more == 1;
			activity.lastId = Integer.toString(Integer.parseInt(activity.lastId)
					+ response.list.size());
			
			// Cleared so that append gets only this page's beans.
			if (null != activity.lifePhotos) {
				activity.lifePhotos.clear();
			}
			
			for (int i = 0; i < response.list.size(); ++i) {
				LifePhotoBean bean = new LifePhotoBean();
				bean.flag = Integer.parseInt(response.list.get(i).info.flag);
				// Only items whose flag is 0 or 1 become rows; items with any other flag are
				// dropped.
				if (bean.flag == 1 || bean.flag == 0) {
					bean.lifephoto_id = Integer.parseInt(response.list.get(i).info.id);
					bean.user_id = Integer.parseInt(response.list.get(i).info.uid);
					bean.photoUrls = new ArrayList<String>();
					for (int j = 0; j < response.list.get(i).media.size(); ++j) {
						bean.photoUrls.add(response.list.get(i).media.get(j).url);
					}
					bean.gpsStr = response.list.get(i).info.gps_str;
					bean.showLoc = response.list.get(i).info.show_loc;
					bean.likes = response.list.get(i).info.likes;
					bean.comments = response.list.get(i).info.comments;
					// Stored as a string so the adapter can add its suffix; for example, three
					// media entries give "3".
					bean.photoCount = Integer.toString(response.list.get(i).media.size());
					bean.description = response.list.get(i).info.desc;
					bean.createTime = response.list.get(i).info.create_time;
					bean.updateTime = response.list.get(i).info.update_time;
					activity.lifePhotos.add(bean);
				}
			}
			activity.adapter.append(activity.lifePhotos);
			if (!refresh)
				activity.listView.setSelection(0);
			activity.pullListView.setEnable(true);
		}
	}

	@Override
	public void onResponse(Object response) {
		loadPhotos((GetUserLifePhotos) response);
	}

}
