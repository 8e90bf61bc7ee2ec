/*
 * Shows a paged list of photos shared under one interest, with a single-row grid of sub-interest
 * tabs above it. onCreateView builds the tab list from the arguments and the local ChannelDao
 * children, sets up the list and its click handling, and starts the first load. requestShowPhoto
 * posts GetUserPicsRequest with mIntId, mOffset and flags derived from mSharePhotoType. It then
 * converts each accepted item with toBean and appends the page to HobbyShowPhotoAdapter. mIntId,
 * mSharePhotoType and mOffset are package fields that carry state from one request to the next.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.PhotoBrowseActivity;
import com.syroto.hobbysocial.PhotoDetailActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.list.PullListFooterView;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.model.v4.GetUserPics;
import com.syroto.hobbysocial.model.v4.GetUserPicsRequest;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.model.v4.ShowPictureItem;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.network.APIError;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo tab of HobbyActivity: the photos shared in one interest (all users, user id "0"), filtered
 * by a sub-interest or by the featured/original tabs of the row above the list.
 */
public class SharePhotoFragment extends Fragment {

    /**
     * Sent as text. The offset advances by the number of items actually received, not by this
     * size.
     */
    private static final String PAGE_SIZE = "10";

    PullListView mSharePhotoListView;
    HobbyShowPhotoAdapter mAdapter;
    SubHobbyAdapter mSubHobbyAdapter;
    List<ShowPictureBean> mItems = new ArrayList<ShowPictureBean>();
    /**
     * Kept as a string because the request takes strings. It is parsed, increased and reformatted
     * after each page.
     */
    String mOffset = "0";
    String mIntId;
    /**
     * Both ids start as the interest id from the arguments. Requests send mIntId.
     */
    String m2ndIntId;
    /** 0 normal, 1 original, 2 featured. */
    int mSharePhotoType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sharephoto, container, false);
        FontUtil.changeFonts((ViewGroup) view);
        // The fragment needs arguments; without them getArguments returns null and this line
        // throws NullPointerException. A missing key gives 0.
        int intId = getArguments().getInt("FRAG_EXTRA_INT_ID");
        m2ndIntId = Integer.toString(intId);
        mIntId = m2ndIntId;

        List<ChannelItem> subHobbies = new ArrayList<ChannelItem>();
        // The first three tabs all carry the parent interest id: one with the interest's own name,
        // then the two fixed labels. The database children follow.
        subHobbies.add(new ChannelItem(intId, getArguments().getString("FRAG_EXTRA_INT_NAME"), 0, 0, 0, 0));
        subHobbies.add(new ChannelItem(intId, "精华", 0, 0, 0, 0));
        subHobbies.add(new ChannelItem(intId, "原创", 0, 0, 0, 0));
        // A null result leaves only the three fixed tabs.
        List<ChannelItem> children = new ChannelDao(getActivity()).queryByPid(intId, -1);
        if (children != null) {
            subHobbies.addAll(children);
        }
        GridView subGrid = (GridView) view.findViewById(R.id.gv_sub_hobby);
        // One column per tab keeps every tab in a single row. For example, three fixed tabs plus
        // two children give five columns.
        subGrid.setNumColumns(subHobbies.size());
        mSubHobbyAdapter = new SubHobbyAdapter(this, getActivity(), subHobbies);
        subGrid.setAdapter(mSubHobbyAdapter);

        mSharePhotoListView = (PullListView) view.findViewById(R.id.plv_share_photo);
        PullListFooterView footer = new PullListFooterView(getActivity());
        mSharePhotoListView.setLoadFooterView(footer, footer);
        mAdapter = new HobbyShowPhotoAdapter(this, getActivity());
        mSharePhotoListView.setAdapter(mAdapter);
        mSharePhotoListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A guest gets the photo viewer, as on the featured list.
                if (!MainActivity.loggedIn) {
                    PhotoBrowseActivity.launch(getActivity(), mAdapter.getItem(position));
                    return;
                }
                Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
                // Photo type is the string "1" here, and the item id is the showpicture_id that
                // toBean parsed.
                intent.putExtra("EXTRA_PHOTO_TYPE", "1");
                intent.putExtra("EXTRA_ITEM_ID", mAdapter.getItem(position).showpicture_id);
                startActivity(intent);
            }
        });
        mAdapter.load(false, false);
        return view;
    }

    /** Requests the next page (more) or the first one. */
    void requestShowPhoto(final boolean more, boolean force) {
        if (!more) {
            // A fresh load restarts at offset "0".
            mOffset = "0";
        }
        // User id "0" asks for all users. Type 2 sets the first flag and type 1 the second, so
        // type 1 sends (false, true) and type 0 sends both false.
        API.post(GetUserPicsRequest.create("0", mIntId, mOffset, PAGE_SIZE, mSharePhotoType == 2,
                mSharePhotoType == 1, force), GetUserPics.class, new API.SuccessListener<GetUserPics>() {
            @Override
            public void onResponse(GetUserPics response) {
                if (!more) {
                    // The old rows are cleared only once the first page arrives, so they stay
                    // visible while it loads.
                    mAdapter.reset();
                }
                mAdapter.hasMore = response.more == 1;
                // Grows by the raw list size, counting items the flag filter drops. Offset "10"
                // plus ten returned items gives "20".
                mOffset = Integer.toString(Integer.parseInt(mOffset) + response.list.size());
                // Reused as a per-page buffer, holding only this page's accepted items.
                mItems.clear();
                for (ShowPictureItem item : response.list) {
                    // Only items whose flag is "0" or "1" are shown. Others are skipped but still
                    // counted in the offset.
                    if ("0".equals(item.flag) || "1".equals(item.flag)) {
                        mItems.add(toBean(item));
                    }
                }
                mAdapter.append(mItems);
                mSharePhotoListView.setEnable(true);
            }
        }, new API.ErrorListener() {
            @Override
            public void onErrorResponse(APIError error) {
                mSharePhotoListView.setEnable(true);
                mAdapter.notifyError(error.getErrorCode());
            }
        });
    }

    /**
     * Converts one server item into the row bean. flag, id and uid are parsed with
     * Integer.parseInt, so non-numeric text throws NumberFormatException. media and user_int are
     * iterated without a null check.
     */
    static ShowPictureBean toBean(ShowPictureItem item) {
        ShowPictureBean bean = new ShowPictureBean();
        bean.flag = Integer.parseInt(item.flag);
        bean.showpicture_id = Integer.parseInt(item.id);
        bean.user_id = Integer.parseInt(item.uid);
        // Without user_info, the nickname, gender and avatar keep the bean's defaults.
        if (item.user_info != null) {
            bean.userNickname = item.user_info.nickname;
            bean.userGender = item.user_info.gender;
            bean.userAvatar = item.user_info.avatar;
        }
        bean.photoUrls = new ArrayList<String>();
        for (int i = 0; i < item.media.size(); i++) {
            bean.photoUrls.add(item.media.get(i).url);
        }
        StringBuilder interests = new StringBuilder();
        for (int i = 0; i < item.user_int.size(); i++) {
            if (item.user_int.get(i) != null) {
                // Joins interest names with "." and skips null entries. Names A, null, B give
                // "A.B".
                interests.append(interests.length() > 0 ? "." : "").append(item.user_int.get(i).name);
            }
        }
        bean.interests = interests.toString();
        bean.gpsStr = item.gps_str;
        bean.showLoc = item.show_loc;
        bean.likes = item.likes;
        bean.comments = item.comments;
        // The count is the media size as text, for example "3" for three media entries.
        bean.photoCount = Integer.toString(item.media.size());
        bean.description = item.desc;
        bean.isPerfect = item.perfect;
        bean.isOriginal = item.original;
        bean.createTime = item.create_time;
        bean.updateTime = item.update_time;
        return bean;
    }
}
