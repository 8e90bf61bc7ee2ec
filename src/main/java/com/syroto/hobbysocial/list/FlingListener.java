package com.syroto.hobbysocial.list;

/** Swipe callbacks of PullDownView. */
public interface FlingListener {

    void onFlingLeft();

    void onFlingRight();

    void onFlingDown();

    void onFlingUp();
}
