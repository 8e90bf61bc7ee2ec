/*
 * Turns a successful friend circle page into ShowPictureBean rows and appends them to the adapter.
 * When refresh is false the adapter and the offset are reset first; when true the page adds to
 * what is shown. The activity's pictures list is cleared and refilled as a buffer for each page
 * before append, and the list is re-enabled afterwards. A null response changes nothing.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetFriendCircleList;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.network.API;

import java.util.ArrayList;

class FriendCircleListener extends API.SuccessListener{

	final FriendCircleActivity activity;
	final boolean refresh;

	FriendCircleListener(FriendCircleActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(Object response) {
		populateList((GetFriendCircleList) response);
	}

	public void populateList(GetFriendCircleList response) {
		if (response != null) {

			if (!refresh) {
				activity.adapter.reset();
				activity.lastId = "0";
			}
			activity.adapter.hasMore = (response.more == 1);
			// lastId is a running item count kept as a string: from "20", a page of 10 items makes
			// it "30", and a fresh load first sets it to "0", giving "10".
			activity.lastId = Integer.toString(Integer.parseInt(activity.lastId) + response.list.size());

			if (activity.pictures != null)
				activity.pictures.clear();

			for (int i = 0; i < response.list.size(); i++) {
				ShowPictureBean pictureBean = new ShowPictureBean();

				pictureBean.type = response.list.get(i).type;
				pictureBean.showpicture_id = Integer.parseInt(response.list.get(i).info.id);
				pictureBean.photoUrls = new ArrayList<String>();
				for (int j = 0; j < response.list.get(i).media.size(); j++) {
					pictureBean.photoUrls.add(response.list.get(i).media.get(j).url);
				}

				// Interest names are joined with "." only for type "1" posts, skipping null
				// entries, so Hiking and Chess give "Hiking.Chess"; other types get an empty
				// string.
				if (pictureBean.type.equals("1") && (response.list.get(i).user_int.size() != 0)) {
					StringBuilder interestsBuilder = new StringBuilder();
					for (int j = 0; j < response.list.get(i).user_int.size(); j++) {
						if (response.list.get(i).user_int.get(j) != null) {
							if (j > 0)
								interestsBuilder.append(".").append(response.list.get(i).user_int.get(j).name);
							else
								interestsBuilder.append(response.list.get(i).user_int.get(j).name);
						}
					}
					pictureBean.interests = interestsBuilder.toString();
				} else {
					pictureBean.interests = "";
				}
				pictureBean.gpsStr = response.list.get(i).info.gps_str;
				pictureBean.showLoc = response.list.get(i).info.show_loc;
				pictureBean.likes = response.list.get(i).info.likes;
				pictureBean.comments = response.list.get(i).info.comments;
				pictureBean.photoCount = Integer.toString(response.list.get(i).media.size());

				pictureBean.description = response.list.get(i).info.desc;

				// Perfect and original flags are copied only for type "1", the only case in which
				// the adapter parses them.
				if (pictureBean.type.equals("1")) {
					pictureBean.isPerfect = response.list.get(i).info.perfect;
					pictureBean.isOriginal = response.list.get(i).info.original;
				}

				pictureBean.createTime = response.list.get(i).info.create_time;
				pictureBean.updateTime = response.list.get(i).info.update_time;

				if (response.list.get(i).user.info != null) {
					pictureBean.user_id = response.list.get(i).user.info.id;
					pictureBean.userAvatar = response.list.get(i).user.info.avatar;
					pictureBean.userNickname = response.list.get(i).user.info.nickname;
					pictureBean.userGender = response.list.get(i).user.info.gender;
				} else {
					pictureBean.userAvatar = "";
					pictureBean.userNickname = "";
					pictureBean.userGender = "1";
				}

				activity.pictures.add(pictureBean);
			}

			activity.adapter.append(activity.pictures);
			activity.listView.setEnable(true);
		}
	}
}
