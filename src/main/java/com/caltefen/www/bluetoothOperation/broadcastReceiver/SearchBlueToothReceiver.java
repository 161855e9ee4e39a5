/*
 * Collects classic discovery results into a list that lives as long as this receiver instance. It
 * keeps only devices with the two tag names, skips MACs it already holds, and reports the full
 * list to the listener after each addition. The discovery-finished broadcast is passed on as the
 * end of the search.
 */
package com.caltefen.www.bluetoothOperation.broadcastReceiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltefen.www.bluetoothOperation.interfaces.ICallSerachBlueToothResult;
import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.preference.PreferenceSaveKey;
import com.caltefen.www.utils.preference.PreferenceUtil;

import java.util.ArrayList;

/**
 * Results of BluetoothOperation.searchBlueTooth(): each alarm tag ("PW-01", "DFS-BD") found once
 * per MAC, handed on as the whole list.
 */
public class SearchBlueToothReceiver extends BroadcastReceiver {
    /**
     * Never cleared here, so a second discovery with the same receiver keeps the earlier tags and
     * only adds new MACs.
     */
    private ArrayList<SearchBlueToothBean> mDeviceList = new ArrayList<>();
    private ICallSerachBlueToothResult iCallSerachBlueToothResult;

    /**
     * Must be set before the first broadcast arrives, because both branches of onReceive call the
     * listener directly.
     */
    public void setOnCallResult(ICallSerachBlueToothResult iCallSerachBlueToothResult) {
        this.iCallSerachBlueToothResult = iCallSerachBlueToothResult;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // only alarm tags, as the LE scans keep: every row is shown as an alarm and a tap connects to it
            if (!"PW-01".equals(device.getName()) && !"DFS-BD".equals(device.getName())) {
                return;
            }
            // Repeat ACTION_FOUND broadcasts for a known MAC are dropped; the RSSI stored first is
            // not updated.
            for (SearchBlueToothBean bean : mDeviceList) {
                if (bean.getBlueToothMac().equals(device.getAddress())) {
                    return;
                }
            }
            SearchBlueToothBean searchBlueToothBean = new SearchBlueToothBean();
            searchBlueToothBean.setBlueToothMac(device.getAddress());
            // Short.MIN_VALUE, -32768, is stored when the broadcast carries no RSSI extra.
            searchBlueToothBean.setBlueToothRssi(intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
            searchBlueToothBean.setOnConnection(0);
            // The list shows the name with its row number, e.g. "报警器1"
            if (PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("")
                    || PreferenceUtil.getStringValue(context, PreferenceSaveKey.LANGUAGE).equals("chinese")) {
                // An unset language counts as Chinese, as it does in SystemSetting.
                searchBlueToothBean.setBlueToothName("报警器");
            } else {
                searchBlueToothBean.setBlueToothName("Burglar Alarm");
            }
            mDeviceList.add(searchBlueToothBean);
            // The same list object is passed each time, so a listener that keeps it without
            // copying sees later additions as well.
            iCallSerachBlueToothResult.bluetoothDevice(mDeviceList);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
            iCallSerachBlueToothResult.searchBlueToothEnd();
        }
    }
}
