/*
 * Looks up ParsswordDialog's three TextViews and one EditText by id and assigns them to its
 * fields, then sets them to null on unbind. Each lookup throws if its view is missing or has
 * another type.
 */
package com.caltefen.www.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class ParsswordDialog_ViewBinding implements Unbinder {
  private ParsswordDialog target;

  @UiThread
  public ParsswordDialog_ViewBinding(ParsswordDialog target) {
    // Uses the window's decor view as the search root, which holds the views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParsswordDialog_ViewBinding(ParsswordDialog target, View source) {
    this.target = target;

    target.tv_password_cancel = Utils.findRequiredViewAsType(source, R.id.tv_password_cancel, "field 'tv_password_cancel'", TextView.class);
    target.tv_dialog_hint = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint, "field 'tv_dialog_hint'", TextView.class);
    target.tv_password_confirm = Utils.findRequiredViewAsType(source, R.id.tv_password_confirm, "field 'tv_password_confirm'", TextView.class);
    target.et_password_content = Utils.findRequiredViewAsType(source, R.id.et_password_content, "field 'et_password_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParsswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind fails with IllegalStateException rather than
    // running twice.
    this.target = null;

    target.tv_password_cancel = null;
    target.tv_dialog_hint = null;
    target.tv_password_confirm = null;
    target.et_password_content = null;
  }
}
