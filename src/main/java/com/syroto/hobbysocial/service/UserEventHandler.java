/*
 * Forwards user login-state events to the ServiceManager singleton as login or logout
 * registrations.
 */
package com.syroto.hobbysocial.service;

import android.content.Context;
import android.text.TextUtils;

import com.syroto.hobbysocial.event.EventHandler;
import com.syroto.hobbysocial.event.EventUserStateChange;

class UserEventHandler extends EventHandler implements EventUserStateChange {

    public UserEventHandler(Context context) {
        super(context);
    }

    @Override
    public void onUserLoginStateChange(long userId, String sessionKey) {
        if (ServiceManager.getInstance() != null) {
            // Only a positive user id with a non-empty session key counts as logged in; for
            // example, id 42 with a null key registers a logout. Nothing happens when no
            // ServiceManager exists.
            if (userId > 0 && !TextUtils.isEmpty(sessionKey)) {
                ServiceManager.getInstance().registerLogin();
            } else {
                ServiceManager.getInstance().registerLogout();
            }
        }
    }

}
