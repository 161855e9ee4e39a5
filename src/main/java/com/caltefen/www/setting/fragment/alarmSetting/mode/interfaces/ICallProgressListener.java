/*
 * Callback reporting progress as either zero or a distance value.
 */
package com.caltefen.www.setting.fragment.alarmSetting.mode.interfaces;

public interface ICallProgressListener {

    void zeroProgress();

    void haveProgress(int distance);
}
