/*
 * Turns a search reply into list rows. The JSON is parsed into SearchFriendInfo, and a nonzero ecd
 * shows the server message. Otherwise a list produces one SearchFriendBean per entry, which is
 * appended to the adapter while the paging offset lastId moves forward. isRefresh is fixed when
 * the listener is built and decides whether the page extends or replaces the current rows. Each of
 * the three branches enables the list again after SearchFriendAdapter.load disabled it.
 */
package com.syroto.hobbysocial;

import com.android.volley.Response;
import com.syroto.hobbysocial.model.v4.SearchFriendBean;
import com.syroto.hobbysocial.model.v4.SearchFriendInfo;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.GsonUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONObject;

class SearchResponseListener implements Response.Listener {

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
	
	public void handleResponse(JSONObject response) {
		LogUtil.d("response -> " + response.toString());
		SearchFriendInfo searchFriendInfo = GsonUtil.createBuilder().fromJson(response.toString(), SearchFriendInfo.class);

		if (searchFriendInfo.ecd != 0) {
			DialogUtil.shortToast(searchFriendInfo.msg);
			activity.friendListView.setEnable(true);
		} else if (searchFriendInfo.result.list != null) {
			// When isRefresh is false, the old rows are dropped and lastId restarts at "0", so
			// this page becomes the first.
			if (!isRefresh) {
				activity.friendAdapter.reset();
				activity.lastId = "0";
			}
			
			activity.friendAdapter.hasMore = searchFriendInfo.result.more == 1;
			// lastId counts the rows received so far and is kept as integer text. From "20", a
			// page of 10 entries makes it "30".
			activity.lastId = Integer.toString(Integer.parseInt(activity.lastId)+ searchFriendInfo.result.list.size());
			// friends is emptied so it holds only this page's beans when it is passed to append.
			if (activity.friends != null) {
				activity.friends.clear();
			}

			for (int i = 0; i < searchFriendInfo.result.list.size(); i++) {
				SearchFriendBean searchFriendBean = new SearchFriendBean();
	
				// uid is the numeric info.id turned into text, and the other fields are copied as
				// they are.
				searchFriendBean.uid =Integer.toString(searchFriendInfo.result.list.get(i).info.id);
				searchFriendBean.mid = searchFriendInfo.result.list.get(i).info.mid;
				searchFriendBean.nickname = searchFriendInfo.result.list.get(i).info.nickname;
				searchFriendBean.gender = searchFriendInfo.result.list.get(i).info.gender;
				searchFriendBean.avatar = searchFriendInfo.result.list.get(i).info.avatar;
				searchFriendBean.gps_str = searchFriendInfo.result.list.get(i).info.gps_str;
				searchFriendBean.gps_geo = searchFriendInfo.result.list.get(i).info.gps_geo;
				searchFriendBean.tel = searchFriendInfo.result.list.get(i).info.tel;
				
				// Interest names are joined, each followed by three spaces, so "hiking" and
				// "chess" give "hiking   chess   ". An entry with no interests gets an empty
				// string.
				if (searchFriendInfo.result.list.get(i).user_int.size() != 0) {
					StringBuilder stringBuilder = new StringBuilder();
					for (int j = 0; j < searchFriendInfo.result.list.get(i).user_int.size(); j++) {
						stringBuilder.append(
								searchFriendInfo.result.list.get(i).user_int.get(j).name).append("   ");
					}
					searchFriendBean.interests = stringBuilder.toString();
				} else {
					searchFriendBean.interests = "";
				}
	
				activity.friends.add(searchFriendBean);
			}
	
			activity.friendAdapter.append(activity.friends);
			activity.friendListView.setEnable(true);
			// activity.hasMore is the flag set by SearchClickListener for a new search. The first
			// page after that search scrolls to the top, and the flag is then cleared so later
			// pages keep the scroll position.
			if (activity.hasMore) {
				activity.hasMore = false;
				activity.listView.setSelection(0);
			}
		} else {
			activity.friendListView.setEnable(true);
		}
	}
	
	final ActivityMeSearchFriend activity;
	/**
	 * Chosen by the caller for each request and read only by the reset check above.
	 */
	final boolean isRefresh;
	
	SearchResponseListener(ActivityMeSearchFriend activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}
	
}
