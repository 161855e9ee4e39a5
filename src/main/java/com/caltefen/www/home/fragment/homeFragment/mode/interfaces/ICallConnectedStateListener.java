/*
 * Callback with no arguments, fired when a stored connection flag is nonzero.
 */
package com.caltefen.www.home.fragment.homeFragment.mode.interfaces;

public interface ICallConnectedStateListener {
    void connectedState();
}
