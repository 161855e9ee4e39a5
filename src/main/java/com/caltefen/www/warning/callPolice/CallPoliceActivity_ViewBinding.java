/*
 * Sets CallPoliceActivity's two annotated view fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. Each lookup throws if
 * the id is missing or has the wrong type, naming the field in the message. unbind works once, and
 * a second call throws IllegalStateException.
 */
package com.caltefen.www.warning.callPolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class CallPoliceActivity_ViewBinding
        implements Unbinder {
    /**
     * Held until unbind; null marks that the bindings are already cleared.
     */
    private CallPoliceActivity target;

    @UiThread
    public CallPoliceActivity_ViewBinding(CallPoliceActivity callPoliceActivity) {
        this(callPoliceActivity, callPoliceActivity.getWindow().getDecorView());
    }

    @UiThread
    public CallPoliceActivity_ViewBinding(CallPoliceActivity callPoliceActivity, View view) {
        this.target = callPoliceActivity;
        callPoliceActivity.iv_call_polic = Utils.findRequiredViewAsType(view, R.id.iv_call_polic, "field 'iv_call_polic'", ImageView.class);
        callPoliceActivity.tv_call_police_content = Utils.findRequiredViewAsType(view, R.id.tv_call_police_content, "field 'tv_call_police_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallPoliceActivity callPoliceActivity = this.target;
        if (callPoliceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a repeated unbind fail at the check above rather
        // than pass silently.
        this.target = null;
        callPoliceActivity.iv_call_polic = null;
        callPoliceActivity.tv_call_police_content = null;
    }
}
