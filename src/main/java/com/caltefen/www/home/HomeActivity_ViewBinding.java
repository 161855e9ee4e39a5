/*
 * Butter Knife binding for HomeActivity. The constructor looks up three views by id in the given
 * root, defaulting to the window's decor view, and assigns them to the activity's fields. unbind
 * nulls those fields and may run only once.
 */
package com.caltefen.www.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.iv_home_setting = Utils.findRequiredViewAsType(source, R.id.iv_home_setting, "field 'iv_home_setting'", ImageView.class);
    target.iv_home_title_code = Utils.findRequiredViewAsType(source, R.id.iv_home_title_code, "field 'iv_home_title_code'", ImageView.class);
    target.tv_home_tips = Utils.findRequiredViewAsType(source, R.id.tv_home_tips, "field 'tv_home_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_home_setting = null;
    target.iv_home_title_code = null;
    target.tv_home_tips = null;
  }
}
