/*
 * Runs ChatSession's handleConnected on the background thread that
 * ChatConnectionListener.onConnected starts when contacts are already synced.
 */
package com.syroto.hobbysocial;

class ConnectedRunnable
  implements Runnable
{
  final ChatConnectionListener listener;

  ConnectedRunnable(ChatConnectionListener listener)
  {
	  this.listener = listener;
  }
  
  
  public void run()
  {
	  com.syroto.hobbysocial.huanxin.ChatManagerHolder.ChatSession.getInstance().handleConnected();
  }
}
