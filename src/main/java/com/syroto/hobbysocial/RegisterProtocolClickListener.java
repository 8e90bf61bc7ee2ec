/*
 * Opens ActivityMeOtherHelp, passing HELP_TYPE_PROTOCOL under the EXTRA_INPUT_HELP_TYPE extra.
 */
package com.syroto.hobbysocial;

import android.content.Intent;
import android.view.View;

class RegisterProtocolClickListener
  implements View.OnClickListener
{
  RegisterProtocolClickListener(RegisterActivity activity)
  {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  
  public void onClick(View view)
  {
    Intent intent = new Intent(activity.context, ActivityMeOtherHelp.class);
    intent.putExtra("EXTRA_INPUT_HELP_TYPE", "HELP_TYPE_PROTOCOL");
    activity.startActivity(intent);
  }
}
