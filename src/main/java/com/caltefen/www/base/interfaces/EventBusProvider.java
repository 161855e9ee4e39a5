package com.caltefen.www.base.interfaces;

/**
 * Marker: BaseActivity registers an activity that implements it with EventBus on create and
 * unregisters it on destroy. Fragments register themselves.
 */
public interface EventBusProvider {
}
