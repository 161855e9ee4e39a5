package com.caltefen.www.utils;

/**
 * Process-wide flags shared between screens and the Bluetooth service.
 */
public class GlobalVariable {
    /**
     * These are plain statics: they are not volatile and are lost when the process dies.
     */
    public static int quick_click_add;
    public static int isUnBind;
    public static int isClose;
    /**
     * 1 while the Bluetooth link to the tag is up, 0 otherwise.
     */
    public static int isConneted;
}
