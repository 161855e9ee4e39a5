/*
 * Attaches ElectricityWarningActivity's iv_battery and tv_battery_content fields to views found by
 * id. By default the activity's decor view is the search root, and unbind detaches the fields
 * again.
 */
package com.caltefen.www.warning.electricityWarning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

/**
 * 电量不足
 */
public class ElectricityWarningActivity_ViewBinding implements Unbinder {
    private ElectricityWarningActivity target;

    @UiThread
    public ElectricityWarningActivity_ViewBinding(ElectricityWarningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectricityWarningActivity_ViewBinding(ElectricityWarningActivity target, View source) {
        this.target = target;

        // Lookups happen once, at construction; the fields keep pointing at these view instances
        // until unbind.
        target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
        target.tv_battery_content = Utils.findRequiredViewAsType(source, R.id.tv_battery_content, "field 'tv_battery_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectricityWarningActivity target = this.target;
        // target also serves as the bound flag: the first unbind clears it, so a second call
        // throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_battery = null;
        target.tv_battery_content = null;
    }
}
