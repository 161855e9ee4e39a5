/*
 * Links the view to the model. The constructor always creates an ElectricityWarning as the model.
 * language(context) asks the model for text and forwards the resulting LanguageBean to the view,
 * so the view hears nothing when loading fails.
 */
package com.caltefen.www.warning.electricityWarning.presenter;

import android.content.Context;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;
import com.caltefen.www.utils.languageUtils.intertaces.ICallLanguageListener;
import com.caltefen.www.warning.electricityWarning.mode.interfaces.UserElectricityWarning;
import com.caltefen.www.warning.electricityWarning.mode.service.ElectricityWarning;
import com.caltefen.www.warning.electricityWarning.view.IElectricityWarningView;

public class ElectricityWarningPresenter {
    private IElectricityWarningView electricityWarningView;
    private UserElectricityWarning userElectricityWarning;

    public ElectricityWarningPresenter(IElectricityWarningView electricityWarningView) {
        this.electricityWarningView = electricityWarningView;
        this.userElectricityWarning = new ElectricityWarning();
    }

    public void language(Context context) {
        userElectricityWarning.languageData(context, new ICallLanguageListener() {
            @Override
            public void languageSuccess(LanguageBean languageBean) {
                // This runs on whatever thread the model calls the listener from.
                electricityWarningView.languageSuccess(languageBean);
            }
        });
    }
}
