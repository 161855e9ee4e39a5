package com.caltefen.www.utils.toast;

import android.content.Context;

/**
 * The application context, set by BaseApplication, for code that has no context of its own.
 */
public class ContextHolder {

    private static Context sContext;

    public static void initial(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        // Null until initial has run. Being static, it outlives every activity.
        return sContext;
    }
}
