/*
 * Shows each string of a fixed array as one item_string_array row, reusing rows through a
 * StringArrayViewHolder kept in the view's tag. getView creates the holder and changes fonts only
 * for a newly inflated row, then bindView writes the string at that position into the cached text
 * view.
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

public class StringArrayAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as given; a null array makes getCount throw NullPointerException.
     */
    private String[] items;
    private LayoutInflater inflater;

    public StringArrayAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    private void bindView(StringArrayViewHolder holder, int position) {
        holder.textView.setText(items[position]);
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
        View view;
        StringArrayViewHolder holder;
        if (convertView == null) {
            holder = new StringArrayViewHolder(this);
            view = inflater.inflate(R.layout.item_string_array, parent, false);
            FontUtil.changeFonts((ViewGroup) view);
            holder.textView = (TextView) view.findViewById(R.id.item_string_array_text);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookup is not
            // repeated.
            holder = (StringArrayViewHolder) convertView.getTag();
            view = convertView;
        }
        bindView(holder, position);
        return view;
    }
}
