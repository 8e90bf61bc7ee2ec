/*
 * Holds the child views of one comment row, each found once by id when the row is inflated, so
 * CommentAdapter.bindItem can refill them on every reuse without looking them up again.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommentViewHolder {
    final CommentAdapter adapter;
    ImageView avatar;
    TextView nickname;
    ImageView genderIcon;
    TextView ownerTag;

    TextView commentText;
    /**
     * The quoted parent-comment block; bindItem shows or hides it per row and writes the styled
     * name and content into parentText.
     */
    LinearLayout parentLayout;
    TextView parentText;

    private TextView extraText;
    TextView location;
    TextView time;
    TextView emptyText;
    /**
     * Receives the like click listener, which finds comment_like_icon inside the tapped view, so
     * that icon must sit inside this layout.
     */
    LinearLayout likeLayout;
    ImageView likeIcon;

    CommentViewHolder(CommentAdapter commentAdapter, View view) {
        adapter = commentAdapter;
        avatar = (ImageView) view.findViewById(R.id.avatar);
        nickname = (TextView) view.findViewById(R.id.nickname);
        genderIcon = (ImageView) view.findViewById(R.id.icon_sex);
        ownerTag = (TextView)view.findViewById(R.id.owner_tag);

        commentText = (TextView) view.findViewById(R.id.comment_text);
        parentLayout = (LinearLayout)view.findViewById(R.id.comment_parent_layout);
        parentText = (TextView)view.findViewById(R.id.comment_parent_text);

        extraText = (TextView) view.findViewById(R.id.comment_text_extra);
        location = (TextView) view.findViewById(R.id.location);
        time = (TextView) view.findViewById(R.id.time);
        emptyText = (TextView) view.findViewById(R.id.comment_empty_text);
        likeIcon = (ImageView) view.findViewById(R.id.comment_like_icon);
        likeLayout = (LinearLayout) view.findViewById(R.id.comment_like_layout);
    }

}
