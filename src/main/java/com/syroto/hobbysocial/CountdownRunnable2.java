/*
 * A background loop that lowers the activity's countdown about once a second and posts an empty
 * message to the activity's handler for each step.
 */
package com.syroto.hobbysocial;

class CountdownRunnable2 implements Runnable {

	@Override
	public void run() {
		while (activity.countdown > 0) {
			// The value is lowered before the message is posted. Starting from 60, the first
			// redraw shows 59, and the message sent at zero restores the button.
			activity.countdown--;
			activity.handler.sendEmptyMessage(0);

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	final ActivityMeSettingUpdatePassword activity;
	
	CountdownRunnable2(ActivityMeSettingUpdatePassword activity) {
		this.activity = activity;
	}

}
