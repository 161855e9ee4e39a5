/*
 * Binds UnBindDialog's three TextViews by id, using the dialog window's decor view as the root
 * when no other view is given, and unbind sets all three to null. A required view missing from the
 * layout makes the constructor fail, and a second unbind throws IllegalStateException.
 */
package com.caltefen.www.setting.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class UnBindDialog_ViewBinding implements Unbinder {
  private UnBindDialog target;

  @UiThread
  public UnBindDialog_ViewBinding(UnBindDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindDialog_ViewBinding(UnBindDialog target, View source) {
    this.target = target;

    target.tv_dialog_un_bind_tips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_un_bind_tips, "field 'tv_dialog_un_bind_tips'", TextView.class);
    target.tv_un_bind_cancel = Utils.findRequiredViewAsType(source, R.id.tv_un_bind_cancel, "field 'tv_un_bind_cancel'", TextView.class);
    target.tv_un_bind_determine = Utils.findRequiredViewAsType(source, R.id.tv_un_bind_determine, "field 'tv_un_bind_determine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindDialog target = this.target;
    // The target field is set to null right after this check, which is why repeated unbind calls
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_un_bind_tips = null;
    target.tv_un_bind_cancel = null;
    target.tv_un_bind_determine = null;
  }
}
