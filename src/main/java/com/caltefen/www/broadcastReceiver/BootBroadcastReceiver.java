/*
 * Receiver that, when the ISOPENBOOT preference equals 1, opens the app through the package
 * manager's launch intent. With any other stored value it does nothing.
 */
package com.caltefen.www.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.caltefen.www.bootPage.StartActivity;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       if(PreferenceUtil.getIntValue(context, PreferenceSaveKey.ISOPENBOOT)==1)
       {
           context.startService(new Intent(context,StartActivity.class));
           PackageManager pm = context.getPackageManager();
           // Looks up the launcher entry registered for the given package name.
           Intent restartIntent = pm.getLaunchIntentForPackage("com.caltefen.www");
           context.startActivity(restartIntent);
       }
    }
}
