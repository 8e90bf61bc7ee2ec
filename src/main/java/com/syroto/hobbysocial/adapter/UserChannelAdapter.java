package com.syroto.hobbysocial.adapter;

import android.content.Context;

import com.syroto.hobbysocial.bean.ChannelItem;

import java.util.List;

/** Adapter of the DragGrid holding the user's selected interests. */
public class UserChannelAdapter extends ChannelGridAdapter {

    /**
     * Behaves exactly as ChannelGridAdapter; the subclass only names the grid it serves.
     */
    public UserChannelAdapter(Context context, List<ChannelItem> channels) {
        super(context, channels);
    }
}
