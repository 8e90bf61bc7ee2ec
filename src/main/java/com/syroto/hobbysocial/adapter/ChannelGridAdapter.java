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

/**
 * Interest grid whose items fly between two grids. The target adds the item with
 * setItemHidden(false), so the new last cell stays blank during the flight, and shows it with
 * setItemHidden(true) at the end. The source marks the cell with removeItem(position) and drops
 * it with removeHiddenItem() when the flight ends.
 */
public class ChannelGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChannelItem> channels;
    /** Whether the last item shows its text. */
    private boolean lastItemVisible = true;
    /** Item marked by removeItem, -1 for none. */
    private int removePosition = -1;

    public ChannelGridAdapter(Context context, List<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; getItem, addItem and the removals still need a real
        // list.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(ChannelItem channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Only marks the position. The item stays in the list, and its cell shows blank until
     * removeHiddenItem runs. A second call replaces the mark.
     */
    public void removeItem(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /**
     * Drops the marked item, if there is one, and clears the mark. With no mark it only redraws.
     */
    public void removeHiddenItem() {
        if (removePosition >= 0) {
            channels.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * false blanks the last cell and true shows it again. This does not notify, so the change
     * shows on the next redraw.
     */
    public void setItemHidden(boolean visible) {
        lastItemVisible = visible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, parent, false);
            FontUtil.changeFonts((ViewGroup) view);
        }
        TextView text = (TextView) view.findViewById(R.id.text_item);
        // Set on every bind because a recycled view still holds the previous cell's text.
        text.setText(getItem(position).getName());
        // Blank the item in flight: the last cell while it is hidden, or the cell marked for
        // removal.
        if ((!lastItemVisible && position == channels.size() - 1) || position == removePosition) {
            text.setText("");
        }
        return view;
    }
}
