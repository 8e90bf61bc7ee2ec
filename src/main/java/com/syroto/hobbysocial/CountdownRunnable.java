/*
 * Counts the activity's countdown field down once a second on the thread that runs it, posting an
 * empty message to the countdown handler after each decrement so the button text updates.
 */
package com.syroto.hobbysocial;

/**
 * 忘记密码 -> 重新发送验证码 -> 倒计时工作线程
 */
class CountdownRunnable implements Runnable {

    CountdownRunnable(ActivityForgetPassword activtiy) {
        this.activity = activtiy;
    }

    @Override
    public void run() {
        while (activity.countdown > 0) {
            activity.countdown--;
            activity.countdownHandler.sendEmptyMessage(0);
            try {
                // An interruption is printed and the loop goes on counting.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final ActivityForgetPassword activity;

}
