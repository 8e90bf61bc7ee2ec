/*
 * Lists sub-hobby channels as tappable labels and, on a tap, retargets the owning
 * SharePhotoFragment's photo query and restarts its photo list. mSelectedPos marks the highlighted
 * label in the pressed coral colour, and the others are grey. A tap first writes the fragment's
 * offset, interest id and share-photo type. It then clears the fragment's items, resets the main
 * adapter and loads, so the new request uses the new filter.
 */
package com.syroto.hobbysocial.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.bean.ChannelItem;
import com.syroto.hobbysocial.util.FontUtil;

import java.util.List;

class SubHobbyAdapter extends BaseAdapter {
    final SharePhotoFragment fragment;
    private Context mContext;
    private LayoutInflater mInflater;
    List<ChannelItem> mBeans;
    int mSelectedPos = 0;

    public SubHobbyAdapter(SharePhotoFragment fragment, Context context,
            @SuppressWarnings("rawtypes") List beans) {
        super();
        this.fragment = fragment;
        mContext = context;
        // The raw list is stored as List<ChannelItem> without a check; getView fails with
        // ClassCastException if an element is not a ChannelItem.
        mBeans = beans;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified only by their position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubHobbyViewHolder holder;
        View root = convertView;
        if (root == null) {
            holder = new SubHobbyViewHolder(this);
            root = mInflater.inflate(R.layout.sub_hobby_item, parent, false);

            FontUtil.changeFonts((ViewGroup) root);

            holder.iv = (ImageView) root.findViewById(R.id.iv_sub_hobby);
            holder.tv = (TextView) root.findViewById(R.id.tv_sub_hobby);

            root.setTag(holder);
        } else {
            holder = (SubHobbyViewHolder) root.getTag();
        }
        holder.tv.setText(mBeans.get(position).getName());
        if (position == mSelectedPos) {
            holder.tv
                    .setTextColor(fragment.getResources().getColor(R.color.mlsd_coral_pressed));
        } else {
            holder.tv.setTextColor(fragment.getResources().getColor(R.color.mlsd_grey500));
        }
        // Each bind creates a listener holding this row's final position, so a recycled label acts
        // for the row it now shows.
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectedPos = position;
                fragment.mSubHobbyAdapter.notifyDataSetChanged();

                // Resetting the offset makes the reload start over instead of continuing the old
                // paging.
                fragment.mOffset = "0";
                // share photo type: 0 normal, 2 featured (精华), 1 original (原创)
                if (position == 0) {
                    fragment.mIntId = fragment.m2ndIntId;
                    fragment.mSharePhotoType = 0;
                } else if (mBeans.get(position).getName().equals("精华")) {
                    fragment.mIntId = fragment.m2ndIntId;
                    fragment.mSharePhotoType = 2;
                } else if (mBeans.get(position).getName().equals("原创")) {
                    fragment.mIntId = fragment.m2ndIntId;
                    fragment.mSharePhotoType = 1;
                } else {
                    // Any other entry filters by its own channel id as a string (id 17 becomes
                    // "17") with the normal type. Position 0 and the two named entries keep
                    // m2ndIntId instead.
                    fragment.mIntId = Integer.toString(mBeans.get(position).getId());
                    fragment.mSharePhotoType = 0;
                }
                if (fragment.mItems != null)
                    fragment.mItems.clear();

                fragment.mAdapter.reset();
                fragment.mAdapter.load(false, false);
            }
        });

        return root;
    }
}
