/*
 * Assigns HintDialog's two TextView fields from a view tree and clears them again on unbind. Each
 * lookup throws if its view is missing or has another type.
 */
package com.caltefen.www.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  @UiThread
  public HintDialog_ViewBinding(HintDialog target) {
    // With no source given, lookups search the dialog window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintDialog_ViewBinding(HintDialog target, View source) {
    this.target = target;

    target.tv_dialog_hint = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint, "field 'tv_dialog_hint'", TextView.class);
    target.tv_hint_ok = Utils.findRequiredViewAsType(source, R.id.tv_hint_ok, "field 'tv_hint_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of quietly running
    // again.
    this.target = null;

    target.tv_dialog_hint = null;
    target.tv_hint_ok = null;
  }
}
