// Stand-in for the Easemob chat SDK 2.x (com.easemob), written for this project.
// onConnected after login and when the mailbox answers again; onDisconnected(EMError code) when it stops answering.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
