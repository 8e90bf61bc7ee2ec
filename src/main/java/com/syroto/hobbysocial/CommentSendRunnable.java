package com.syroto.hobbysocial;

class CommentSendRunnable
  implements Runnable
{
	final ActivityComment activity;
	final String content;
	CommentSendRunnable(ActivityComment comment, String s)
	{
		activity = comment;
		content = s;
	}
  public void run()
  {
    // mediaType, itemId and replyTo are read when this runs. Content is fixed at construction.
    activity.sendComment(activity.mediaType, activity.itemId, activity.replyTo, content);
  }
}
