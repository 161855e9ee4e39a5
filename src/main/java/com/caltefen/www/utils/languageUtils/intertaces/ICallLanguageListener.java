/*
 * Callback interface whose single method receives a LanguageBean result.
 */
package com.caltefen.www.utils.languageUtils.intertaces;

import com.caltefen.www.utils.languageUtils.dao.LanguageBean;

public interface ICallLanguageListener {
        void languageSuccess(LanguageBean languageResp);
}
