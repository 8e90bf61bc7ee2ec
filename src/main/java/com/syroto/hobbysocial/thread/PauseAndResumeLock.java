/*
 * Gate that pool threads pass through: checkIn blocks while paused, and resume clears the flag and
 * wakes every waiter.
 */
package com.syroto.hobbysocial.thread;

/**
 * 线程池的暂停开关: 暂停时 checkIn 阻塞, 直到 resume
 */
public class PauseAndResumeLock {

    private boolean mPaused;

    public synchronized void checkIn() throws InterruptedException {
        while (mPaused) {
            wait();
        }
    }

    public synchronized void pause() {
        mPaused = true;
    }

    public synchronized void resume() {
        mPaused = false;
        notifyAll();
    }
}
