/*
 * On a Volley error it reverses the state RegisterSubmitClickListener sets before submitting: it
 * hides the frame container and re-enables the skip button, then logs and toasts the error
 * message.
 */
package com.syroto.hobbysocial;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

class RegisterErrorListener
  implements Response.ErrorListener
{
  RegisterErrorListener(RegisterActivity registerActivity)
  {
	  activity = registerActivity;
  }
  final RegisterActivity activity;
  
  public void onErrorResponse(VolleyError error)
  {
	activity.frameContainer.setVisibility(View.GONE);
	activity.skipButton.setEnabled(true);
    LogUtil.e(error.getMessage());
    DialogUtil.shortToast(error.getMessage());
  }
}
