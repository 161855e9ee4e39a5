package com.caltefen.www.base.interfaces;

/**
 * Implemented by every BaseActivity: the layout that BaseActivity sets as its content view.
 */
public interface LayoutProvider {
    /**
     * Must be a layout resource id, since it goes straight to setContentView.
     */
    int thisLayoutId();
}
