/*
 * Reports the outcome of Bluetooth initialisation; the presenter passes each result on to its
 * view.
 */
package com.caltefen.www.home.mode.interfaces;

public interface ICallBlueToothStateListener
{
    void supportSuccess();
    void supportFail();
}
