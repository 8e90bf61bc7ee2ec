/*
 * Handles the JSON reply to registration. A non-zero ecd toasts msg and makes the screen editable
 * again, while 0 opens SelectInterestActivity with the values RegisterSubmitClickListener
 * collected.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener 
	implements Response.Listener
{
  RegisterResponseListener(RegisterActivity activity)
  {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  /**
   * errorCode and message persist across calls. If reading ecd or msg throws, the field keeps its
   * earlier value, and errorCode starts at 0, which takes the success path.
   */
  int errorCode;
  String message;
  
  public void handleRegisterResponse(JSONObject response)
  {
    LogUtil.d("response -> " + response.toString());
    try {
    	errorCode = response.getInt("ecd");
      message = response.getString("msg");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    if (errorCode != 0)
    {
      DialogUtil.shortToast(message);
      activity.skipButton.setEnabled(true);
      activity.frameContainer.setVisibility(View.GONE);
      return;
    }
    activity.skipButton.setEnabled(true);
    Intent selectIntent = SelectInterestActivity.createIntent(
      activity.context, activity.verifyCode, activity.telNumber, activity.nickname, 
      activity.password, activity.genderChecked, activity.recommendCode, null, null);
    activity.startActivity(selectIntent);
    // The frame container is hidden after the next screen is started, as on the error path.
    activity.frameContainer.setVisibility(View.GONE);
  }
  
  @Override
  public void onResponse(Object response)
  {
    handleRegisterResponse((JSONObject)response);
  }
}
