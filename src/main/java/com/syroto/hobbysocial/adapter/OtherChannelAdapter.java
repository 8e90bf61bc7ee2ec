package com.syroto.hobbysocial.adapter;

import android.content.Context;

import com.syroto.hobbysocial.bean.ChannelItem;

import java.util.List;

/** Adapter of the OtherGridView holding the interests not selected. */
public class OtherChannelAdapter extends ChannelGridAdapter {

    /**
     * Behaves exactly as ChannelGridAdapter; the subclass only names the grid it serves.
     */
    public OtherChannelAdapter(Context context, List<ChannelItem> channels) {
        super(context, channels);
    }
}
