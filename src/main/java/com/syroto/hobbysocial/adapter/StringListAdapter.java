/*
 * Shows a list of strings as cells of a four-column grid, reusing the item_string_grid layout and
 * its dividers through StringListViewHolder. getView hides the right divider in the last column
 * and the bottom divider on the last row. Rows are reused when the list view offers a convertView.
 */
package com.syroto.hobbysocial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty starting list is replaced in the constructor by the caller's list, which is held
     * by reference.
     */
    private List<String> items = new ArrayList<String>();
    private LayoutInflater inflater;

    public StringListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);
        View view;
        StringListViewHolder holder;
        if (convertView == null) {
            holder = new StringListViewHolder(this);
            view = inflater.inflate(R.layout.item_string_grid, parent, false);
            FontUtil.changeFonts((ViewGroup) view);
            holder.textView = (TextView) view.findViewById(R.id.item_string_grid_text);
            holder.rightDivider = view.findViewById(R.id.item_string_grid_right_divider);
            holder.bottomDivider = view.findViewById(R.id.item_string_grid_bottom_divider);
            view.setTag(holder);
        } else {
            holder = (StringListViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.textView.setText(item);
        // position % 4 == 3 picks the fourth column: positions 3, 7, 11 and so on.
        if (position % 4 == 3) {
            //右边没有分割线
            holder.rightDivider.setVisibility(View.INVISIBLE);
        }
        // Finds the last row. With 8 items both rows are full, and position/4+1 == 2 holds for
        // positions 4 to 7. With 10 items, 10/4 is 2, which matches only positions 8 and 9 on the
        // partial third row.
        if (items.size() % 4 == 0) {
            if (position / 4 + 1 == items.size() / 4) {
                //底部没有分割线
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position / 4 == items.size() / 4) {
                //底部没有分割线
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

}
