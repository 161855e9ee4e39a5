/*
 * Reports on the active network from ConnectivityManager. Both public methods share one lookup and
 * treat the absence of an active network as their empty case, false or "".
 */
package com.caltefen.www.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static boolean CheckNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network may still be connecting, so isConnected is checked as well as whether
        // a network exists.
        return info != null && info.isConnected();
    }

    /**
     * The active network's type name ("WIFI", "MOBILE", ...), or "" when there is none.
     */
    public static String getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null ? "" : info.getTypeName();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
