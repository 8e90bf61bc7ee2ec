/*
 * Lays out an array of strings as cells of a three-column grid using item_string_grid rows. Each
 * cell's view holder caches its text view and its right and bottom divider views. getView hides
 * the right divider in the last column and the bottom divider on the last row.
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

public class StringGridAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    private LayoutInflater inflater;

    public StringGridAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items[position];
        View view;
        StringGridViewHolder holder;
        if (convertView == null) {
            holder = new StringGridViewHolder(this);
            view = inflater.inflate(R.layout.item_string_grid, parent, false);
            FontUtil.changeFonts((ViewGroup) view);
            holder.textView = (TextView) view.findViewById(R.id.item_string_grid_text);
            holder.rightDivider = view.findViewById(R.id.item_string_grid_right_divider);
            holder.bottomDivider = view.findViewById(R.id.item_string_grid_bottom_divider);
            view.setTag(holder);
        } else {
            holder = (StringGridViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.textView.setText(item);
        // The column is position % 3, so positions 2, 5, 8 form the right-hand column and lose
        // their right divider.
        if (position % 3 == 2) {
            //右边没有分割线
            holder.rightDivider.setVisibility(View.INVISIBLE);
        }
        // Finds the last row. With 9 items the rows are 0 to 2, and position/3+1 equals 3 only for
        // positions 6 to 8. With 7 items, 7/3 is 2, so only position 6 on the partial row 2
        // matches.
        if (items.length % 3 == 0) {
            if (position / 3 + 1 == items.length / 3) {
                //底部没有分割线
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position / 3 == items.length / 3) {
                //底部没有分割线
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

}
