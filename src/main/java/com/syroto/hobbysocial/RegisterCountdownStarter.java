/*
 * A Runnable whose run calls cancelSmsCheck on the register activity.
 */
package com.syroto.hobbysocial;

class RegisterCountdownStarter
  implements Runnable
{
  RegisterCountdownStarter(RegisterActivity activity) 
  {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  
  public void run()
  {
	  activity.cancelSmsCheck();
  }
}
