/*
 * Handles the server's reply to a comment post. The JSON is parsed as AddComment. A non-zero ecd
 * toasts the server's msg, while zero clears the input, hides the keyboard and reloads the
 * adapter. Either way the send state and button are reset.
 */
package com.syroto.hobbysocial;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.syroto.hobbysocial.model.v4.AddComment;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.GsonUtil;
import com.syroto.hobbysocial.util.LogUtil;

class CommentSendResultRunnable
  implements Runnable
{
  CommentSendResultRunnable(ActivityComment activity, String s)
  {
	  this.activity = activity;
	  content = s;
  }
  
  final ActivityComment activity;
  final String content;
  public void run()
  {
    // With an empty or null reply nothing runs, so sendMode, replyTo and the button are left as
    // they were.
    if (!TextUtils.isEmpty(content))
    {
    	LogUtil.d(content);
    	AddComment comment = GsonUtil.createBuilder().fromJson(content, AddComment.class);
      if (comment.ecd != 0)
      {
        DialogUtil.shortToast(comment.msg);
      }
      else
      {
        DialogUtil.shortToast("发送成功");
        activity.inputEdit.setText("");
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if ((inputMethodManager != null) && (inputMethodManager.isActive()) && (activity.getCurrentFocus() != null))
          inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        activity.adapter.reset();
        activity.adapter.load(false, false);
      }
      activity.sendMode = 1;
      // replyTo is cleared because CommentSendRunnable reads it when the next send runs.
      activity.replyTo = "";
      activity.sendButton.setText(R.string.chat_button_send_message);
      activity.sendButton.setEnabled(true);
    }
  }
}
