/*
 * Turns a user-pictures response into ShowPictureBean rows for the list adapter. A fresh load
 * clears the adapter and resets maxId before counting; a paged load adds to both. Only entries
 * with flag 1 become rows. Each row copies ids, media URLs, joined interest names, location,
 * counts, text and times, plus the response's single user info. After appending, the list is
 * re-enabled, a fresh load scrolls to the top, and the stats strip is built once while isLoading
 * is false.
 */
package com.syroto.hobbysocial;

import com.syroto.hobbysocial.model.v4.GetUserPics;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.network.API;

import java.util.ArrayList;

class UserPhotosSuccessListener extends API.SuccessListener {
    final ActivityUserShowPhoto activity;
    /**
     * True when this response continues paging; false makes it replace the current rows.
     */
    final boolean append;

    UserPhotosSuccessListener(ActivityUserShowPhoto activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    public void onPicsLoaded(GetUserPics getUserPics) {
        // A null response is ignored, so the pull list is not re-enabled for it.
        if (getUserPics != null) {
            if (!append) {
                activity.listAdapter.reset();
                activity.maxId = "0";
            }
            // more equal to 1 means the server has another page.
            activity.listAdapter.hasMore = getUserPics.more == 1;
            // maxId counts every returned entry, including those that flag filtering skips.
            // Example: maxId "20" plus 10 entries gives "30".
            activity.maxId = Integer.toString(Integer.parseInt(activity.maxId) +
                    getUserPics.list.size());
            // pictures is reused as a per-response batch: it is cleared, filled with this
            // response's rows, then appended to the adapter.
            if (activity.pictures != null) activity.pictures.clear();
            for (int j = 0; j < getUserPics.list.size(); j++) {
                ShowPictureBean picture = new ShowPictureBean();
                // Entries whose flag is not 1 still count toward maxId but produce no row.
                picture.flag = Integer.parseInt(getUserPics.list.get(j).flag);
                if (picture.flag == 1) {
                    picture.showpicture_id = Integer
                            .parseInt(getUserPics.list.get(j).id);
                    picture.user_id = Integer.parseInt(getUserPics.list.get(j).uid);
                    picture.photoUrls = new ArrayList<>();
                    for (int k = 0; k < getUserPics.list.get(j).media.size(); k++) {
                        picture.photoUrls
                                .add(getUserPics.list.get(j).media.get(k).url);
                    }
                    // Example: interest names Art and Run give "Art.Run". Null entries are
                    // skipped, and an empty list gives "".
                    if (!(getUserPics.list.get(j).user_int.size() == 0)) {
                        // Interest names joined with "."
                        StringBuilder _InterestStr = new StringBuilder();
                        for (int k = 0; k < getUserPics.list.get(j).user_int.size(); k++) {
                            if (getUserPics.list.get(j).user_int.get(k) == null) {
                                continue;
                            }
                            if (k > 0) {
                                _InterestStr
                                        .append(".")
                                        .append(getUserPics.list.get(j).user_int
                                                .get(k).name);
                            } else {
                                _InterestStr
                                        .append(getUserPics.list.get(j).user_int
                                                .get(k).name);
                            }
                        }
                        picture.interests = _InterestStr.toString();
                    } else {
                        picture.interests = "";
                    }
                    picture.gpsStr = getUserPics.list.get(j).gps_str;
                    picture.showLoc = getUserPics.list.get(j).show_loc;
                    picture.likes = getUserPics.list.get(j).likes;
                    picture.comments = getUserPics.list.get(j).comments;
                    // photoCount is the number of media items, stored as a string.
                    picture.photoCount = Integer
                            .toString(getUserPics.list.get(j).media.size());
                    picture.description = getUserPics.list.get(j).desc;
                    picture.isPerfect = getUserPics.list.get(j).perfect;
                    picture.isOriginal = getUserPics.list.get(j).original;
                    picture.createTime = getUserPics.list.get(j).create_time;
                    picture.updateTime = getUserPics.list.get(j).update_time;
                    // User info belongs to the whole response, so every row gets the same avatar,
                    // nickname and gender. Without it, rows get empty strings and gender "1".
                    if (getUserPics.user_info != null) {
                        picture.userAvatar = getUserPics.user_info.avatar;
                        picture.userNickname = getUserPics.user_info.nickname;
                        picture.userGender = getUserPics.user_info.gender;
                    } else {
                        picture.userAvatar = "";
                        picture.userNickname = "";
                        picture.userGender = "1";
                    }
                    activity.pictures.add(picture);
                }
            }
            activity.listAdapter
                    .append(activity.pictures);
            activity.pullListView.setEnable(true);
            // Only fresh loads jump back to the first row; appended pages keep the scroll
            // position.
            if (!append) activity.innerListView.setSelection(0);
            // showPicStats runs only while isLoading is false, and isLoading is then set to true,
            // so the stats come from the first response that reaches this point.
            if (activity.isLoading == false) {
                activity.showPicStats(getUserPics);
                activity.isLoading = true;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        onPicsLoaded((GetUserPics) response);
    }
}
