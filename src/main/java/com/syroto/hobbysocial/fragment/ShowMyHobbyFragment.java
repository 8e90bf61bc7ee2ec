/*
 * The grid is built in onCreateView and rebuilt by loadHobbies, which swaps in a fresh
 * ChannelAdapter each time. The click listener reads mAdapter when the tap happens, so a position
 * is always matched against the adapter currently shown. A reload on resume happens once per
 * raised flag, because onResume clears the flag before reading again.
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

import com.syroto.hobbysocial.HobbyActivity;
import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.adapter.ChannelAdapter;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.List;

/**
 * "My interests" page of the Show tab: a grid of the user's selected interests; a tap opens the
 * interest's HobbyActivity. Reloaded when mIntRefresh was set by an interest save.
 */
public class ShowMyHobbyFragment extends Fragment {

    /** Set after the user's interests were saved, so the grid is read again. */
    public static boolean mIntRefresh = false;

    private GridView mGridView;
    private ChannelAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_my_hobby, container, false);
        FontUtil.changeFonts((ViewGroup) view);
        mGridView = (GridView) view.findViewById(R.id.gv_show_my_hobby);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ChannelItem item = mAdapter.getChannel(position);
                Intent intent = new Intent(getActivity(), HobbyActivity.class);
                // The tapped channel's id and name go out under the extra keys that HobbyFragment
                // declares.
                intent.putExtra(HobbyFragment.EXTRA_SEL_INT_ID, item.getId());
                intent.putExtra(HobbyFragment.EXTRA_SEL_INT_NAME, item.getName());
                startActivity(intent);
            }
        });
        loadHobbies();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIntRefresh) {
            // The flag is static and shared by every instance, so the first fragment resumed after
            // a save clears it and reloads. It is cleared before loading so that one save gives
            // one reload.
            mIntRefresh = false;
            loadHobbies();
        }
    }

    private void loadHobbies() {
        // Each call opens a new ChannelDao and replaces the whole list rather than adding to the
        // old adapter.
        List<ChannelItem> selected = new ChannelDao(getActivity()).queryChannels(1, 1);
        mAdapter = new ChannelAdapter(getActivity(), selected);
        mGridView.setAdapter(mAdapter);
    }
}
