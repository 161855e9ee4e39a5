/*
 * Connects an ICallPoliceView to the CallPolice service: the constructor creates the service, and
 * language() relays its language and text callbacks straight to the view. The view therefore
 * receives isChinese or isEnglish before languageSuccess.
 */
package com.caltefen.www.warning.callPolice.presenter;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.warning.callPolice.mode.interfaces.ICallLanguagesListener;
import com.caltefen.www.warning.callPolice.mode.interfaces.UserCallPolice;
import com.caltefen.www.warning.callPolice.mode.service.CallPolice;
import com.caltefen.www.warning.callPolice.view.ICallPoliceView;

/**
 * description: 一键报警
 */
public class CallPolicePresenter {

    private ICallPoliceView callPoliceView;
    private UserCallPolice userCallPolice;

    public CallPolicePresenter(ICallPoliceView iCallPoliceView) {
        this.callPoliceView = iCallPoliceView;
        userCallPolice = new CallPolice();
    }

    /**
     * Each call builds fresh listener objects; the view callbacks run on the thread the service
     * calls them from, here the caller's own.
     */
    public void language(final Context context) {
        userCallPolice.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                callPoliceView.languageSuccess(languageBean);
            }
        }, new ICallLanguagesListener() {
            @Override
            public void isChinese() {
                callPoliceView.isChinese();
            }

            @Override
            public void isEnglish() {
                callPoliceView.isEnglish();
            }
        });
    }
}
