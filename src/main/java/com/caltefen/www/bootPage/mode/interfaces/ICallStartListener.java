/*
 * Callback fired when the splash delay ends and login may open.
 */
package com.caltefen.www.bootPage.mode.interfaces;

public interface ICallStartListener {
    void startLoginActivitySuccess();
}
