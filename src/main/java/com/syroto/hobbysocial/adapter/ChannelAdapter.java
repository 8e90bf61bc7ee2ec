/*
 * Shows ChannelItem names as item_channel rows, inflating a fresh row on every getView call with
 * convertView unused. removeSelected, addChannel and setSelectedPosition change the state and each
 * call notifyDataSetChanged. A row keeps its place but has its text blanked when it is the
 * selected position, or when lastItemVisible is false and it is the last item.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    private Context context;

    public List<ChannelItem> channels;

	boolean lastItemVisible = true;

    /**
     * A value of -1 means no selection; no position equals it, so no row is blanked for it.
     */
    public int selectedPosition = -1;

    private TextView textView;

    public ChannelAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    public ChannelItem getChannel(int position){
        if (channels == null || channels.size() == 0) {
            return null;
        }
        return channels.get(position);
    }

    /**
     * Needs a valid selection, since List.remove(-1) throws IndexOutOfBoundsException. Resetting
     * to -1 before the redraw keeps the old index from blanking the item that moved into it.
     */
    public void removeSelected(){
	    channels.remove(selectedPosition);
        selectedPosition = -1;
	    notifyDataSetChanged();
    }

	public void addChannel(ChannelItem channelItem){
		channels.add(channelItem);
		notifyDataSetChanged();
	}

	/**
	 * Unlike the other setters this does not call notifyDataSetChanged, so the change shows on the
	 * next getView.
	 */
	public void setLastItemVisible(boolean lastItemVisible){
		this.lastItemVisible = lastItemVisible;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel, null);
        FontUtil.changeFonts((ViewGroup) view);
        textView = (TextView)view.findViewById(R.id.item_channel_text);
        ChannelItem item = getChannel(position);
        textView.setText(item.getName());
		if (!lastItemVisible && position == channels.size()-1) {
			textView.setText("");
		}
	    if (selectedPosition == position) {
		    textView.setText("");
	    }
        return view;
    }

}
