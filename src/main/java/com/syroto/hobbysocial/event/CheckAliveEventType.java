/*
 * Maps broadcast action strings to event types, each with a short label for stats. get finds a
 * type by action, ignoring case, and falls back to UNDEFINED. toStatString writes one count per
 * type, taken from an array indexed by ordinal.
 */
package com.syroto.hobbysocial.event;

public enum CheckAliveEventType {
    /**
     * Its null action never equals anything in get, so UNDEFINED is returned only as the fallback.
     */
    UNDEFINED(null, "undef"),
    CONNECTIVITY_CHANGE("android.net.conn.CONNECTIVITY_CHANGE", "connect"),
    BOOT_COMPLETED("android.intent.action.BOOT_COMPLETED", "boot"),
    USER_PRESENT("android.intent.action.USER_PRESENT", "preset"),
    CHECK_SERVICE("com.syroto.hobbysocial.action.CHECK_SERVICE", "check"),
    ACTION_POWER_CONNECTED("android.intent.action.ACTION_POWER_CONNECTED", "power_con"),
    ACTION_POWER_DISCONNECTED("android.intent.action.ACTION_POWER_DISCONNECTED", "power_dis"),;

    private String name;
    private String shortName;

    CheckAliveEventType(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public static CheckAliveEventType get(String type) {
        for (CheckAliveEventType t : values()) {
            // A null type throws NullPointerException here.
            if (type.equalsIgnoreCase(t.name)) {
                return t;
            }
        }

        return UNDEFINED;
    }

    public static String toStatString(int[] data) {
        // data must hold exactly one count per constant, seven in all, in declaration order; any
        // other length gives null.
        if (data.length != CheckAliveEventType.values().length) {
            return null;
        }

        String result = "";
        for (CheckAliveEventType type : CheckAliveEventType.values()) {
            // Example: {0,2,1,0,0,0,0} gives
            // "undef:0,connect:2,boot:1,preset:0,check:0,power_con:0,power_dis:0," with a trailing
            // comma.
            result += type.shortName + ":" + data[type.ordinal()] + ",";
        }

        return result;
    }
}
