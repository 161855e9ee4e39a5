/*
 * Binds and clears LanguageDialog's two option TextViews. The constructor looks up each view by id
 * under the dialog window's decor view, and unbind sets them to null. Calling unbind a second time
 * throws IllegalStateException because the target has already been cleared.
 */
package com.caltefen.www.setting.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  @UiThread
  public LanguageDialog_ViewBinding(LanguageDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageDialog_ViewBinding(LanguageDialog target, View source) {
    this.target = target;

    target.tv_dialog_language_chinese = Utils.findRequiredViewAsType(source, R.id.tv_dialog_language_chinese, "field 'tv_dialog_language_chinese'", TextView.class);
    target.tv_dialog_language_english = Utils.findRequiredViewAsType(source, R.id.tv_dialog_language_english, "field 'tv_dialog_language_english'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_language_chinese = null;
    target.tv_dialog_language_english = null;
  }
}
