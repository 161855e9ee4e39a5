package com.caltefen.www.utils;

public class TextViewUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous call was less than INTERVAL ms ago.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < INTERVAL;
        // Every call resets the clock, fast or not. So taps 400 ms apart all count as fast.
        lastClickTime = time;
        return fast;
    }
}
