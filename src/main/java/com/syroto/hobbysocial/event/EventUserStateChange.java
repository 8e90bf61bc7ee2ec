/*
 * Event whose one callback receives a user id and message.
 */
package com.syroto.hobbysocial.event;

public interface EventUserStateChange extends Event {

    void onUserLoginStateChange(long uid, String msg);
}
