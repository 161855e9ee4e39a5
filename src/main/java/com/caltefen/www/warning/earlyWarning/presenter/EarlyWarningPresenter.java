/*
 * Connects an IEarlyWarningView to the EarlyWarning service: the constructor creates the service,
 * and language() forwards the loaded LanguageBean to the view unchanged.
 */
package com.caltefen.www.warning.earlyWarning.presenter;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.warning.earlyWarning.mode.interfaces.UserEarlyWarning;
import com.caltefen.www.warning.earlyWarning.mode.service.EarlyWarning;
import com.caltefen.www.warning.earlyWarning.view.IEarlyWarningView;

/**
 * description: 早报警
 */
public class EarlyWarningPresenter {

    private IEarlyWarningView earlyWarningView;
    private UserEarlyWarning userEarlyWarning;

    public EarlyWarningPresenter(IEarlyWarningView iEarlyWarningView) {
        this.earlyWarningView = iEarlyWarningView;
        userEarlyWarning = new EarlyWarning();
    }

    /**
     * Runs synchronously; when it returns, the view has already received languageSuccess, unless
     * the JSON failed to parse.
     */
    public void language(Context context) {
        userEarlyWarning.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                earlyWarningView.languageSuccess(languageBean);
            }
        });
    }
}
