/*
 * Supplies the rows of ActivityComment's comment list, recycling each inflated row through a
 * CommentViewHolder kept in the view's tag and refilling it from the CommentInfo at that position.
 * Every bind attaches a CommentUserClickListener to the avatar and a CommentLikeClickListener to
 * the like area, and both reach back into this adapter. Loading goes through load, which checks
 * connectivity, hands the request to the activity and then disables its pullListView. Older items
 * can be loaded only while hasMore is true and the list is non-empty.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.CommentInfo;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentAdapter extends BaseListAdapter<CommentInfo> {

    /**
     * Used to inflate rows and empty views, and by CommentUserClickListener to build its intent;
     * if it is null, getEmptyView returns null when there is no convertView.
     */
    Context context;
    /**
     * Read only by isBackwardLoadEnable; it keeps its default of false unless something else in
     * the package sets it.
     */
    boolean hasMore;
    /**
     * Shows one drawable while an avatar loads and another on failure, caches in memory and on
     * disk, and decodes as RGB_565, which uses 2 bytes per pixel instead of 4 and has no alpha.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tx_moren_nan_small)
            .showImageOnFail(R.drawable.default_load)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Source of resources for colours and strings, of loadComments and of pullListView; the click
     * listeners reach it through this field.
     */
    final ActivityComment activity;
    private int layoutId;

    public CommentAdapter(ActivityComment activity,
            Context context) {
        super(context);

        this.context = context;
        this.activity = activity;
        layoutId = R.layout.item_list_discuss;
    }

    private CommentViewHolder createHolder(View view) {
        return new CommentViewHolder(this, view);
    }

    /**
     * Sets every view on each call, with both outcomes of each visibility, colour and enabled
     * state, because a holder carries whatever the previous position left in it. Gender "2" picks
     * the female drawables and any other value the male ones. user_info.info, gender, item_uid,
     * flag and update_time must be non-null, and flag must parse as an int.
     */
    private void bindItem(CommentViewHolder viewHolder, final int position) {

        final CommentInfo info = getItem(position);

        // An empty or null avatar URL uses a local drawable chosen by gender instead of a network
        // load.
        if (TextUtils.isEmpty(info.user_info.info.avatar)) {
            int resId = (info.user_info.info.gender.equals("2")) ? R.drawable.default_female_little
                    : R.drawable.default_male_little;
            viewHolder.avatar.setImageResource(resId);
        } else {
            ImageLoader.getInstance().displayImage(
                    info.user_info.info.avatar, viewHolder.avatar,
                    displayOptions);
        }

        viewHolder.nickname.setText(info.user_info.info.nickname);

        int id = (info.user_info.info.gender.equals("2")) ? R.drawable.icon_item_woman
                : R.drawable.icon_item_man;
        viewHolder.genderIcon.setImageResource(id);

        // The tag shows when item_uid equals the commenter id as text, e.g. item_uid "42" and id
        // 42 shows it.
        if (info.item_uid.equals(String.valueOf(info.user_info.info.id))) {
            viewHolder.ownerTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ownerTag.setVisibility(View.GONE);
        }

        // flag 2 is an image comment, flag 4 a voice comment
        if (Integer.parseInt(info.flag) == 2) {
            viewHolder.commentText.setText(R.string.image);
            viewHolder.commentText.setTextColor(activity.getResources().getColor(R.color.comment_type));
        } else if (Integer.parseInt(info.flag) == 4) {
            viewHolder.commentText.setText(R.string.voice);
            viewHolder.commentText.setTextColor(activity.getResources().getColor(R.color.comment_type));
        } else {
            // Any flag other than 2 or 4 shows the comment text in the normal colour.
            viewHolder.commentText.setText(info.comment);
            viewHolder.commentText.setTextColor(activity.getResources().getColor(R.color.TEXT_COLOR9));
        }
        viewHolder.location.setText(info.user_info.info.gps_str);
        // Keeps the first ten characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd"; a
        // shorter string throws StringIndexOutOfBoundsException.
        viewHolder.time.setText(info.update_time.substring(0, 10));

        viewHolder.emptyText.setText("");

        // The quoted parent block is shown only when father has both a flag and user_info, and is
        // hidden otherwise.
        if (mItems.get(position).father.flag != null && mItems.get(position).father.user_info != null) {
            // The full-width colon is counted in nameLength, so the name span covers it: "Ann"
            // gives "Ann：", length 4, and the span is [0, 4).
            String name = mItems.get(position).father.user_info.nickname + "：";
            int nameLength = name.length();
            String lightStr = null;
            if (Integer.parseInt(mItems.get(position).father.flag) == 2) {
                lightStr = activity.getResources().getString(R.string.image);
            } else if (Integer.parseInt(mItems.get(position).father.flag) == 4) {
                lightStr = activity.getResources().getString(R.string.voice);
            } else {
                lightStr = mItems.get(position).father.comment;
            }

            ForegroundColorSpan foreName = new ForegroundColorSpan(activity.getResources().getColor(R.color.comment_name));
            ForegroundColorSpan foreContent = new ForegroundColorSpan(activity.getResources().getColor(R.color.comment_type));
            SpannableStringBuilder builder = new SpannableStringBuilder(name + lightStr);
            builder.setSpan(foreName, 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the image and voice labels get the type colour; quoted text keeps the default.
            // For father flag 2, "Ann：" plus the image string is coloured from index 4 to the end.
            if (Integer.parseInt(mItems.get(position).father.flag) == 2
                    || Integer.parseInt(mItems.get(position).father.flag) == 4) {
                builder.setSpan(foreContent, nameLength, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            viewHolder.parentText.setText(builder);
            viewHolder.parentLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.parentLayout.setVisibility(View.GONE);
        }

        // A new listener on each bind captures this row's info, so a recycled view opens the right
        // profile.
        viewHolder.avatar.setOnClickListener(new CommentUserClickListener(this, info));

        // A liked comment shows a selected, disabled icon so it cannot be tapped again; other rows
        // are reset because the view may be recycled.
        if (mItems.get(position).has_like == 1) {
            viewHolder.likeIcon.setEnabled(false);
            viewHolder.likeIcon.setSelected(true);
        } else {
            viewHolder.likeIcon.setEnabled(true);
            viewHolder.likeIcon.setSelected(false);
        }

        viewHolder.likeLayout.setOnClickListener(new CommentLikeClickListener(this, position));
    }

    /**
     * State 0 inflates the general empty view, 1 the custom one and 2 the no-content one. Any
     * other state returns null. A non-null convertView is returned as is, whatever state it was
     * inflated for.
     */
    @Override
    public View getEmptyView(ViewGroup parent, View convertView, int state) {
        View view = convertView;

        if (view == null && context != null) {
            switch (state) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.empty_view_general, parent, false);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom, parent, false);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.empty_view_no_content, parent, false);
                    break;
            }
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Fonts are changed and the holder is created only when a row is first inflated; recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            FontUtil.changeFonts((ViewGroup) view);

            assert view != null;
            view.setTag(createHolder(view));
        } else {
            view = convertView;
        }
        bindItem((CommentViewHolder) view.getTag(), position);

        return view;
    }

    /**
     * Backward loading needs both the hasMore flag and at least one item.
     */
    @Override
    public boolean isBackwardLoadEnable() {
        return hasMore && getCount() > 0;
    }

    @Override
    public void load(boolean forceRefresh, boolean isBackwardRequest) {

        // When offline, shows a toast and reports the error through notifyError, and returns
        // without calling the activity.
        if (!NetUtil.isNetworkConnected()) {
            DialogUtil.shortToast(R.string.network_unavailable);
            notifyError(null);
            return;
        }
        activity.loadComments(forceRefresh, isBackwardRequest);

        activity.pullListView.setEnable(false);

    }
}
