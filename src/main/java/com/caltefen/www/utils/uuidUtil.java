package com.caltefen.www.utils;

import android.os.Build;

import java.util.UUID;

public class uuidUtil {

    /**
     * This phone's device code: a name-based UUID of its Build fields, so it is the same on every
     * run and needs no permission.
     */
    public static String getUUID() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes gives a version 3 UUID. Phones with identical Build fields get the
        // same one.
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }
}
