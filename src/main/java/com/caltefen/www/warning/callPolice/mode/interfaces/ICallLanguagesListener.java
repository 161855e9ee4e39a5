package com.caltefen.www.warning.callPolice.mode.interfaces;

/**
 * description: 使用那个语言
 */
public interface ICallLanguagesListener {

    /**
     * Called when the saved language is "chinese", or when none was saved yet (the caller stores
     * "chinese" first).
     */
    void isChinese();

    /**
     * Called for any saved language value other than "chinese".
     */
    void isEnglish();
}
