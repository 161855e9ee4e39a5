package com.caltefen.www.warning.callPolice.mode.interfaces;

/**
 * description: 使用那个语言
 */
public interface ICallLanguagesListener {

    /**
     * Called when no language preference was saved yet; the caller stores "chinese" before this
     * fires.
     */
    void isChinese();

    /**
     * Called for any saved language value, not only an English one.
     */
    void isEnglish();
}
