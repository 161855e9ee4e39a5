/*
 * Binds EarlyWarningActivity's two @BindView fields to views in its layout and clears them again.
 * The one-argument constructor looks the views up in the activity's decor view. unbind nulls both
 * fields and may be called only once; a second call throws IllegalStateException.
 */
package com.caltefen.www.warning.earlyWarning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

/**
 * 早报警
 */
public class EarlyWarningActivity_ViewBinding implements Unbinder {
    private EarlyWarningActivity target;

    @UiThread
    public EarlyWarningActivity_ViewBinding(EarlyWarningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarlyWarningActivity_ViewBinding(EarlyWarningActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name appears in that failure message.
        target.iv_eary_warning = Utils.findRequiredViewAsType(source, R.id.iv_eary_warning, "field 'iv_eary_warning'", ImageView.class);
        target.tv_eary_warning_content = Utils.findRequiredViewAsType(source, R.id.tv_eary_warning_content, "field 'tv_eary_warning_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarlyWarningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_eary_warning = null;
        target.tv_eary_warning_content = null;
    }
}
