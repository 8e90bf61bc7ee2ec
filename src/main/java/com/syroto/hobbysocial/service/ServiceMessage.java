/*
 * Message.what codes for the messenger link, numbered 4099 to 4105. ServiceManager sends the
 * register, unregister, alive-check and request codes, and ServiceHandler acts on MSG_RESPONSE.
 */
package com.syroto.hobbysocial.service;

public interface ServiceMessage {
    public static final int MSG_NETWORK_CHANGE = 4099;
    public static final int MSG_ALIVE_CHECK = 4100;

    public static final int MSG_CLIENT_REGISTER = 4101;
    public static final int MSG_CLIENT_UNREGISTER = 4102;

    public static final int MSG_REQUEST = 4103;
    public static final int MSG_RESPONSE = 4104;
    public static final int MSG_REQUEST_ERROR = 4105;

}
