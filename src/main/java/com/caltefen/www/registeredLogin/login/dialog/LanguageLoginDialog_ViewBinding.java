/*
 * Finds the dialog's two language option views by id under a root view, by default the dialog
 * window's decor view, and assigns them to its fields. unbind nulls both once, and a second call
 * throws IllegalStateException.
 */
package com.caltefen.www.registeredLogin.login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class LanguageLoginDialog_ViewBinding implements Unbinder {
  private LanguageLoginDialog target;

  @UiThread
  public LanguageLoginDialog_ViewBinding(LanguageLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageLoginDialog_ViewBinding(LanguageLoginDialog target, View source) {
    this.target = target;

    // If either id is missing or is not a TextView, binding fails with an exception naming the
    // field, before any click listener is set.
    target.tv_dialog_language_chinese = Utils.findRequiredViewAsType(source, R.id.tv_dialog_language_chinese, "field 'tv_dialog_language_chinese'", TextView.class);
    target.tv_dialog_language_english = Utils.findRequiredViewAsType(source, R.id.tv_dialog_language_english, "field 'tv_dialog_language_english'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_language_chinese = null;
    target.tv_dialog_language_english = null;
  }
}
