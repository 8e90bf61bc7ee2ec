/*
 * Event callback that delivers an error code, a user id and that user's info when the info
 * updates.
 */
package com.syroto.hobbysocial.event.user;

import com.syroto.hobbysocial.event.Event;
import com.syroto.hobbysocial.model.v4.UserInfo;
import com.syroto.hobbysocial.network.ErrorCode;

public interface EventUserInfo extends Event {
    void onUserInfoUpdate(ErrorCode error, long userId, UserInfo userInfo);
}
