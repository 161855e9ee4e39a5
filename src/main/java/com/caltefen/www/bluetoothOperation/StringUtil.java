package com.caltefen.www.bluetoothOperation;

/**
 * State shared between the screens and UartService.
 */
public class StringUtil {
    /* What the app last asked the tag: "2" alarm, "3" alarm cancelled, "4" test call on, "5" test call off;
       UartService sets "0" once the tag has answered */
    public static String CALLALARM = "0";
    /* "1" while a test call is on */
    public static String isTestCallState = "0";
}
