/*
 * Binds a list of ActivityBean records into rows inflated from item_activity, reusing each row
 * through an ActivityViewHolder kept as the view's tag. getView inflates a row and wires up its
 * holder only when no recycled view is offered. bindView then fills every widget from the bean at
 * that position. The three photo slots always show the default drawable. The context must be an
 * Activity, because bindView casts it for PictureUtils.
 */
package com.syroto.hobbysocial.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syroto.hobbysocial.R;
import com.syroto.hobbysocial.bean.ActivityBean;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.PictureUtils;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference as given, and getCount and getItem read it directly, so
     * changes to it appear once the list view redraws.
     */
    private List<ActivityBean> beans;
    private LayoutInflater inflater;

    public ActivityAdapter(Context context, List<ActivityBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sets every widget in the holder on each call, because a recycled row still shows the text
     * and images of the bean it last displayed.
     */
    private void bindView(ActivityViewHolder holder, int position) {
        ActivityBean bean = beans.get(position);
        // A null icon path falls back to the scaled default image. Otherwise the file at that path
        // is decoded, at full size, on every bind.
        if (bean.icon == null) {
            holder.iconView.setImageDrawable(PictureUtils.getScaledDrawable(
                    (Activity) context, R.drawable.activity_default_image));
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(bean.icon);
            holder.iconView.setImageBitmap(bitmap);
        }
        holder.labelView.setText(bean.label);
        holder.cityView.setText(bean.city);
        holder.timeView.setText(bean.time);
        holder.stateView.setText(bean.state);
        holder.addrView.setText(bean.addr);
        holder.typeView.setText(bean.actType);
        holder.numView.setText(bean.num);
        holder.costView.setText(bean.cost);
        holder.photoView1.setImageDrawable(PictureUtils.getScaledDrawable(
                (Activity) context, R.drawable.activity_default_image));
        holder.photoView2.setImageDrawable(PictureUtils.getScaledDrawable(
                (Activity) context, R.drawable.activity_default_image));
        holder.photoView3.setImageDrawable(PictureUtils.getScaledDrawable(
                (Activity) context, R.drawable.activity_default_image));
        // Categories 1 to 4 each pick a fixed label. Any other value leaves buttonText null, so
        // the button shows no text.
        String buttonText = null;
        switch (bean.category) {
            case 1:
                buttonText = "报名";
                break;
            case 2:
                buttonText = "申请中";
                break;
            case 3:
                buttonText = "已加入";
                break;
            case 4:
                buttonText = "已结束";
                break;
        }
        holder.actionButton.setText(buttonText);
        // A new listener is attached on every bind, replacing the one left from the row's previous
        // use.
        holder.actionButton.setOnClickListener(new ActivityItemClickListener(this));
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ActivityViewHolder holder;
        // A null convertView means there is no row to reuse. A new row is inflated, its fonts are
        // changed once, and its child views are looked up and cached in the holder.
        if (convertView == null) {
            holder = new ActivityViewHolder(this);
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding it; the list adds the row itself.
            view = inflater.inflate(R.layout.item_activity, parent, false);
            FontUtil.changeFonts((ViewGroup) view);
            holder.actionButton = (Button) view.findViewById(R.id.item_activity_action_button);
            holder.labelView = (TextView) view.findViewById(R.id.item_activity_label);
            holder.cityView = (TextView) view.findViewById(R.id.item_activity_city);
            holder.timeView = (TextView) view.findViewById(R.id.item_activity_time);
            holder.stateView = (TextView) view.findViewById(R.id.item_activity_state);
            holder.addrView = (TextView) view.findViewById(R.id.item_activity_addr);
            holder.typeView = (TextView) view.findViewById(R.id.item_activity_type);
            holder.numView = (TextView) view.findViewById(R.id.item_activity_num);
            holder.costView = (TextView) view.findViewById(R.id.item_activity_cost);
            holder.iconView = (ImageView) view.findViewById(R.id.item_activity_icon);
            holder.photoView1 = (ImageView) view.findViewById(R.id.item_activity_photos_1);
            holder.photoView2 = (ImageView) view.findViewById(R.id.item_activity_photos_2);
            holder.photoView3 = (ImageView) view.findViewById(R.id.item_activity_photos_3);
            view.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
            view = convertView;
        }
        bindView(holder, position);
        return view;
    }

}
