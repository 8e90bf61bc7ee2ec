// Stand-in for the Easemob chat SDK 2.x (com.easemob), written for this project. Events arrive on the main thread.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
