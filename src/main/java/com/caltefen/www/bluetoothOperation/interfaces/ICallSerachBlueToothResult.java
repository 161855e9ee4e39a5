/*
 * Listener of SearchBlueToothReceiver: it gets the full tag list after each new find, then one
 * call when discovery ends.
 */
package com.caltefen.www.bluetoothOperation.interfaces;

import com.caltefen.www.search.mode.dao.SearchBlueToothBean;

import java.util.ArrayList;

public interface ICallSerachBlueToothResult {
    /* 搜索到的蓝牙设备集合 */
    void bluetoothDevice(ArrayList<SearchBlueToothBean> list);

    /* 蓝牙搜索完成 */
    void searchBlueToothEnd();
}
