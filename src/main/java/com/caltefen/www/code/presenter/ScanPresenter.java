/*
 * Connects a scan view to the Scan model. It creates its own Scan and relays the language bean the
 * model delivers straight to the view.
 */
package com.caltefen.www.code.presenter;

import android.content.Context;

import com.caltefen.www.code.mode.interfaces.UserScan;
import com.caltefen.www.code.mode.service.Scan;
import com.caltefen.www.code.view.IScanView;
import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;

public class ScanPresenter {

    private UserScan userScan;
    private IScanView scanView;

    public ScanPresenter(IScanView scanView) {
        this.scanView = scanView;
        userScan = new Scan();
    }

    //语言
    public void language(Context context){
        // The anonymous listener only forwards the bean, so the view is updated within the same
        // call as languageData.
        userScan.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                scanView.languageSuccess(languageBean);
            }
        });
    }

}
