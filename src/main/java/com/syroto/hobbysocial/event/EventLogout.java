/*
 * Event whose one callback receives a UserInfo on logout.
 */
package com.syroto.hobbysocial.event;

import com.syroto.hobbysocial.model.v4.UserInfo;

public interface EventLogout extends Event {

    void onAppUserLogout(UserInfo old);
}
