/*
 * Calls launchNextScreen(false, true), the same call SplashLoginRunnable makes when not logged in.
 */
package com.syroto.hobbysocial;

class SplashTimeoutRunnable
  implements Runnable
{
  SplashTimeoutRunnable(SplashActivity activity) 
  {
	  this.activity = activity;
  }
  final SplashActivity activity ;
  
  public void run()
  {
    activity.launchNextScreen(false, true);
  }
}
