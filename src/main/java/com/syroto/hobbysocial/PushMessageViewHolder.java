/*
 * Holds one push-message row's views, looked up once by id at inflation.
 * PushMessageAdapter.bindItem then refills a recycled row straight from these fields, with no
 * further lookups.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PushMessageViewHolder {
    Button actionButton;
    ImageView avatarView;
    final PushMessageAdapter adapter;
    TextView detailView;
    TextView gpsView;
    private LinearLayout itemLayout;
    TextView nicknameView;
    TextView statusView;
    TextView timeView;

    /**
     * view must come from push_message_item. findViewById returns null for any id the layout
     * lacks, which would leave that field null.
     */
    PushMessageViewHolder(PushMessageAdapter pushMessageAdapter, View view) {
        this.adapter = pushMessageAdapter;
        this.avatarView = (ImageView) view.findViewById(R.id.item_avatar);
        this.itemLayout = (LinearLayout) view.findViewById(R.id.push_item_layout);
        this.nicknameView = (TextView) view.findViewById(R.id.item_nickname);
        this.actionButton = (Button) view.findViewById(R.id.item_button);
        this.gpsView = (TextView) view.findViewById(R.id.item_gps);
        this.timeView = (TextView) view.findViewById(R.id.push_message_time);
        this.statusView = (TextView) view.findViewById(R.id.item_status);
        this.detailView = (TextView) view.findViewById(R.id.push_message_detail);
    }
}
