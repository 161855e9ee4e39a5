/*
 * Wraps one private SharedPreferences file so callers pass only a context and a key. Setters use
 * apply, which updates the in-memory values at once and writes to disk in the background, so a
 * read right after a write already sees the new value. Missing keys read as 0, "" or 0.0.
 */
package com.caltefen.www.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All the app's settings, in one SharedPreferences file, under the keys of PreferenceSaveKey.
 */
public class PreferenceUtil {

    private static final String FILE_NAME = "caltefen";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Doubles are kept as their long bits; a missing key reads 0.
     */
    public static double getDouble(Context context, String key) {
        // doubleToLongBits(0) is the bit pattern of 0.0, so an absent key decodes to 0.0. The
        // round trip through long keeps every double exactly.
        return Double.longBitsToDouble(getPreferences(context).getLong(key, Double.doubleToLongBits(0)));
    }

    public static void setDoubleValue(Context context, String key, double value) {
        getPreferences(context).edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }
}
