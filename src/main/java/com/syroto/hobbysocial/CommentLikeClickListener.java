/*
 * Marks a comment as liked when its like area is tapped: it finds the like icon inside the tapped
 * view, shows it selected and disabled, and sets has_like to 1 on the adapter's item so later
 * binds keep that state.
 */
package com.syroto.hobbysocial;

import android.view.View;
import android.widget.ImageView;

class CommentLikeClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentLikeClickListener(CommentAdapter commentAdapter, int position) {
        adapter = commentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) v.findViewById(R.id.comment_like_icon);
        imageView.setEnabled(false);
        imageView.setSelected(true);
        adapter.mItems.get(position).has_like = 1;
    }

}
