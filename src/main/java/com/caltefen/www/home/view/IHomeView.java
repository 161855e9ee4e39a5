/*
 * Callbacks the presenter invokes to push the Bluetooth init outcome, language data, found devices
 * and the end of a scan into the view.
 */
package com.caltefen.www.home.view;

import com.caltefen.www.search.mode.dao.SearchBlueToothBean;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

import java.util.ArrayList;

public interface IHomeView
{
    void blueToothInitSuccess();
    void blueToothInitFail();
    void languageSuccess(LanguageBean languageBean);
    void bluetoothDevice(ArrayList<SearchBlueToothBean> searchBlueToothBeans);
    void searchBlueToothEnd();
}
