/*
 * Callback offering one notification per language, Chinese or English.
 */
package com.caltefen.www.home.mode.interfaces;

public interface ICallLanguageListener
{
    void chinese();
    void english();
}
