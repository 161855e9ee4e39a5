package com.caltefen.www.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltefen.www.home.HomeActivity;

/**
 * The phone is on show: when the home key is pressed, the app's home screen comes back to the
 * front.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This broadcast also comes for other reasons, such as opening recent apps; only "homekey"
        // brings the home screen back.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            Intent homeIntent = new Intent(context, HomeActivity.class);
            // NEW_TASK is needed because a receiver's context is not an activity. REORDER_TO_FRONT
            // brings an existing HomeActivity up instead of stacking a new one.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(homeIntent);
        }
    }
}
