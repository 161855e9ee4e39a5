package com.caltefen.www.bootPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

/**
 * Binds StartActivity's annotated view field to the view found in a source view.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks iv_start_icon or it is not an ImageView.
    target.iv_start_icon = Utils.findRequiredViewAsType(source, R.id.iv_start_icon, "field 'iv_start_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the views can still be cleared after the field is reset.
    StartActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the reference to the view, so the activity no longer holds it.
    target.iv_start_icon = null;
  }
}
