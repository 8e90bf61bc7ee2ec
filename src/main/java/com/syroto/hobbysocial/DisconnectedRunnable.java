/*
 * Picks a dialog by disconnect code on the UI thread: -1023 shows the removed dialog, -1014 the
 * conflict dialog, and any other code shows nothing.
 */
package com.syroto.hobbysocial;

class DisconnectedRunnable
  implements Runnable
{
	final ChatConnectionListener listener;
	final int error;
  DisconnectedRunnable(ChatConnectionListener listener, int errorCode)
  {
	  this.listener = listener;
	  error = errorCode;
  }
  
  public void run()
  {
	  if (error == -1023)
	  {
		  listener.mainActivity.showRemovedDialog();
	  }
	  else if (error == -1014)
	  {
		  listener.mainActivity.showConflictDialog();
	  }
  }
}
