package com.syroto.hobbysocial;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
	final int position;
	final CommentLongClickListener holder;
	CommentItemClickListener(CommentLongClickListener longClickListener, int position)
	{
		holder = longClickListener;
		this.position = position;
	}
	
	/**
	 * The popup is static and shared. It is dismissed before forwarding the position, whatever
	 * addFavorite does next.
	 */
	public void onClick(View v)
	{
	  ActivityComment.popupWindow.dismiss();
	  holder.activity.addFavorite(position);
	}
}
