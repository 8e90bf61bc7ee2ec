package com.android.volley;

/**
 * Project class (not part of Volley): refresh flag. Each request class sets refresh when it is
 * built; true means the next request made by util.HttpUtils skips Volley's cache.
 */
public class RequestRefresh {

    /**
     * One value for the whole process, shared by every request; the request class built last
     * decides it.
     */
    public static boolean refresh;
}
