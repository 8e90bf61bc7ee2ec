/*
 * Counts countdown down once a second and sends an empty message to the handler after each step;
 * from 60 that is 60 messages, the last at 0.
 */
package com.syroto.hobbysocial;

class RegisterCountdownTask
  implements Runnable
{
  RegisterCountdownTask(RegisterActivity activity) 
  {
	  this.activity = activity;
  }
  
  final RegisterActivity activity;
  
  public void run()
  {
    while (activity.countdown > 0)
    {
    	activity.countdown--;
    	activity.handler.sendEmptyMessage(0);
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }
}
