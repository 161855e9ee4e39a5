/*
 * Lazily created singleton for the current Unix time. Integer division drops the milliseconds, so
 * 12,999 ms reads as 12 s.
 */
package com.caltefen.www.utils;

public class TimeUtil {

    private static TimeUtil instance;

    public static TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    /**
     * Unix time now, in seconds.
     */
    public long timeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
