package com.syroto.hobbysocial.list;

/** Reports every drag step of the PullDownView header. */
public interface PullTouchListener {

    /**
     * Called on every drag step, so keep the work here short.
     */
    void onPull(float distance);
}
