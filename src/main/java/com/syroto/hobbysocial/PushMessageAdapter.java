/*
 * Feeds the push-message list of InformationActivity. load hands fetching to the activity, getView
 * inflates each row once and reuses the PushMessageViewHolder in its tag, and bindItem fills the
 * row from the message type. A friend-request row's button calls addFriend, whose listeners then
 * update the row. Every avatar opens the sender's profile.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syroto.hobbysocial.huanxin.ChatManagerHolder;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.list.BaseListAdapter;
import com.syroto.hobbysocial.model.v4.AcceptFriend;
import com.syroto.hobbysocial.model.v4.AcceptFriendRequest;
import com.syroto.hobbysocial.model.v4.PushMessageInfo;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.NetUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PushMessageAdapter extends BaseListAdapter<PushMessageInfo> implements View.OnClickListener {
    final InformationActivity activity;
    Context context;
    private int itemLayoutId;
    boolean hasMore;
    /**
     * Avatar options: a placeholder while loading, a fallback icon on failure, memory and disk
     * caching, and RGB_565 bitmaps, which take half the memory of ARGB_8888.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_transparent_pic).showImageOnFail(R.drawable.default_icon_pic).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public PushMessageAdapter(InformationActivity informationActivity, Context context) {
        super(context);
        this.activity = informationActivity;
        this.context = context;
        this.itemLayoutId = R.layout.push_message_item;
    }

    /**
     * With zero items this returns false even when hasMore is true.
     */
    @Override
    public boolean isBackwardLoadEnable() {
        return this.hasMore && getCount() > 0;
    }

    /**
     * Offline, it toasts and reports an error without calling the activity. Otherwise it passes
     * both flags to activity.loadMessages and then disables the list view.
     */
    @Override
    public void load(boolean refresh, boolean backward) {
        if (!NetUtil.isNetworkConnected()) {
            DialogUtil.shortToast(R.string.alert_no_network);
            notifyError(null);
            return;
        }
        this.activity.loadMessages(refresh, backward);
        this.activity.listView.setEnable(false);
    }

    /**
     * Picks a placeholder layout by i (0, 1 or 2). Any other value, a null context or a recycled
     * view returns view unchanged, which is null when none was passed.
     */
    @Override
    public View getEmptyView(ViewGroup viewGroup, View view, int i) {
        if (view == null && this.context != null) {
            switch (i) {
                case 0:
                    view = LayoutInflater.from(this.context).inflate(R.layout.empty_type_other_message, viewGroup, false);
                    break;
                case 1:
                    view = LayoutInflater.from(this.context).inflate(R.layout.empty_type_follow_picture, viewGroup, false);
                    break;
                case 2:
                    view = LayoutInflater.from(this.context).inflate(R.layout.empty_type_life_drop, viewGroup, false);
                    break;
            }
        }
        return view;
    }

    /**
     * New rows are inflated, restyled by FontUtil and tagged with a holder. Recycled rows already
     * carry that tag, so only bindItem runs for them.
     */
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        View itemView;
        if (view == null) {
            itemView = LayoutInflater.from(this.context).inflate(this.itemLayoutId, parent, false);
            FontUtil.changeFonts((ViewGroup) itemView);
            assert itemView != null;
            itemView.setTag(createViewHolder(itemView));
        } else {
            itemView = view;
        }
        bindItem((PushMessageViewHolder) itemView.getTag(), i);
        return itemView;
    }

    private PushMessageViewHolder createViewHolder(View view) {
        return new PushMessageViewHolder(this, view);
    }

    /**
     * Recycled rows keep the previous item's values, so any view that a branch here does not set
     * shows stale content.
     */
    private void bindItem(PushMessageViewHolder pushMessageViewHolder, int i) {
        PushMessageInfo item = getItem(i);
        // For types other than 300 the avatar is chosen in order: no sender gives the member
        // default; a non-empty URL loads through ImageLoader; gender "2" picks one default and any
        // other non-empty gender another; an empty gender falls back to the member default. Type
        // 300 always shows the drop icon.
        if (item.extras.mt != 300) {
            if (item.extras.user_info == null) {
                pushMessageViewHolder.avatarView.setImageResource(R.drawable.default_mem_pic);
            } else if (!TextUtils.isEmpty(item.extras.user_info.avatar)) {
                ImageLoader.getInstance().displayImage(item.extras.user_info.avatar, pushMessageViewHolder.avatarView, this.displayOptions);
            } else if (!TextUtils.isEmpty(item.extras.user_info.gender)) {
                pushMessageViewHolder.avatarView.setImageResource(item.extras.user_info.gender.equals("2") ? R.drawable.default_avatar_pic : R.drawable.default_gender_pic);
            } else {
                pushMessageViewHolder.avatarView.setImageResource(R.drawable.default_mem_pic);
            }
        } else {
            pushMessageViewHolder.avatarView.setImageResource(R.drawable.default_drop);
        }
        // Only types 100, 102, 103 and 300 set the nickname, status and button here.
        switch (item.extras.mt) {
            case 100:
                if (item.extras.user_info != null) {
                    pushMessageViewHolder.nicknameView.setText(item.extras.user_info.nickname);
                } else {
                    // The nickname is recovered from the title by deleting the request phrase, so
                    // "Ann请求添加为好友" becomes "Ann".
                    pushMessageViewHolder.nicknameView.setText(item.title.replace("请求添加为好友", ""));
                }
                // The row counts as already a friend when fr_flag is 2, which
                // AddFriendSuccessListener sets, or when the chat manager lists the sender's uid.
                // Otherwise the title and the accept button are shown.
                if ((item.extras.rs_flag.fr_flag == 2) || (item.extras.user_info != null && ((HuanxinChatManager) ChatManagerHolder.ChatSession.getInstance()).isFriend(item.extras.user_info.uid))) {
                    pushMessageViewHolder.statusView.setText("已是好友");
                    pushMessageViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                    pushMessageViewHolder.actionButton.setVisibility(View.GONE);
                    break;
                } else {
                    pushMessageViewHolder.statusView.setText(item.title);
                    pushMessageViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.text_color));
                    pushMessageViewHolder.actionButton.setVisibility(View.VISIBLE);
                    // A fresh listener per bind captures this item and position, so a recycled
                    // button never acts for an earlier row.
                    pushMessageViewHolder.actionButton.setOnClickListener(new AcceptFriendClickListener(this, item, pushMessageViewHolder, i));
                    break;
                }
            case 102:
                if (item.extras.user_info != null) {
                    pushMessageViewHolder.nicknameView.setText(item.extras.user_info.nickname);
                } else {
                    pushMessageViewHolder.nicknameView.setText(item.title.replace("同意加为好友", ""));
                }
                pushMessageViewHolder.actionButton.setVisibility(View.GONE);
                pushMessageViewHolder.statusView.setText("同意加为好友");
                pushMessageViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                // A sender not yet in the chat friend list raises the activity's needRefresh.
                if (item.extras.user_info != null && !((HuanxinChatManager) HuanxinChatManager.getInstance()).isFriend(item.extras.user_info.uid)) {
                    this.activity.needRefresh = true;
                    break;
                }
                break;
            case 103:
                if (item.extras.user_info != null) {
                    pushMessageViewHolder.nicknameView.setText(item.extras.user_info.nickname);
                } else {
                    pushMessageViewHolder.nicknameView.setText(item.title.replace("关注了你", ""));
                }
                pushMessageViewHolder.actionButton.setVisibility(View.GONE);
                pushMessageViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
                pushMessageViewHolder.statusView.setText("关注了你");
                break;
            case 300:
                pushMessageViewHolder.actionButton.setVisibility(View.GONE);
                // Type 300 rows must carry user_info, because nickname is read without a check.
                pushMessageViewHolder.nicknameView.setText(item.extras.user_info.nickname);
                break;
        }
        pushMessageViewHolder.avatarView.setOnClickListener(new ViewProfileClickListener(this, item));
        // This block keys on item.mt, not extras.mt. The status becomes the title without line
        // breaks. For obj_info type "1" the interest names are joined with "." in brackets, so A
        // and B with desc D give "[A.B晒图] D"; type "3" gives "[生活点滴] D"; any other type hides the
        // detail.
        if (item.mt == 300) {
            pushMessageViewHolder.statusView.setText(item.title.replace("\n", ""));
            StringBuilder sb = new StringBuilder();
            boolean hasDetail = false;
            if (item.extras.obj_info.type.equals("1")) {
                sb.append("[");
                for (int i2 = 0; i2 < item.extras.obj_info.user_int.size(); i2++) {
                    // Null entries add neither a name nor a separator.
                    if (item.extras.obj_info.user_int.get(i2) != null) {
                        sb.append(item.extras.obj_info.user_int.get(i2).name);
                        if (i2 != item.extras.obj_info.user_int.size() - 1) {
                            sb.append(".");
                        }
                    }
                }
                sb.append("晒图] ").append(item.extras.obj_info.desc);
                hasDetail = true;
            } else if (item.extras.obj_info.type.equals("3")) {
                sb.append("[生活点滴] ").append(item.extras.obj_info.desc);
                hasDetail = true;
            }
            // The title's review wording picks the status colour: the pass phrase gets the
            // selected-tab colour and either fail phrase gets push_message_value. Otherwise the
            // colour is left as it was.
            if (item.title.contains("审核通过")) {
                pushMessageViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.tab_text_selected));
            } else if (item.title.contains("审核不通过") || item.title.contains("审核未通过")) {
                pushMessageViewHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.push_message_value));
            }
            if (hasDetail) {
                pushMessageViewHolder.detailView.setText(sb.toString());
                pushMessageViewHolder.detailView.setVisibility(View.VISIBLE);
            } else {
                pushMessageViewHolder.detailView.setVisibility(View.GONE);
            }
        } else {
            pushMessageViewHolder.detailView.setVisibility(View.GONE);
        }
        // For item.mt 300 the location is hidden. Otherwise it shows the sender's gps_str followed
        // by two spaces, or empty text when there is no sender or no gps_str.
        if (item.mt == 300) {
            pushMessageViewHolder.gpsView.setVisibility(View.GONE);
        } else if (item.extras.user_info != null) {
            if (!TextUtils.isEmpty(item.extras.user_info.gps_str)) {
                pushMessageViewHolder.gpsView.setText(item.extras.user_info.gps_str + "  ");
            } else {
                pushMessageViewHolder.gpsView.setText("");
            }
        } else {
            pushMessageViewHolder.gpsView.setText("");
        }
        pushMessageViewHolder.timeView.setText(TextUtil.formatTimeyyyyMMddHHmm(item.create_time));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    /**
     * view is the tapped button, which the success listener hides and the error listener
     * re-enables. i is the row the success listener marks as accepted.
     */
    void addFriend(View view, String uid, int i) {
        API.post(AcceptFriendRequest.create(uid, true), AcceptFriend.class, new AddFriendSuccessListener(this, view, i), new AddFriendErrorListener(this, view));
    }
}
