/*
 * Single-method callback signalling that starting the boot page activity succeeded.
 */
package com.caltefen.www.home.mode.interfaces;

public interface ICallHomeListener
{
    void startBootPageActivitySuccess();
}
