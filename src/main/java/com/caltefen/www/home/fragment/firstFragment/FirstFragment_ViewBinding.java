/*
 * Finds FirstFragment's four views by id inside the given root view and assigns them to its
 * fields, then clears them on unbind. Each lookup throws if its view is absent or not of the
 * stated type.
 */
package com.caltefen.www.home.fragment.firstFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class FirstFragment_ViewBinding implements Unbinder {
  private FirstFragment target;

  @UiThread
  public FirstFragment_ViewBinding(FirstFragment target, View source) {
    // Keeping target lets unbind know which fragment to clear and whether it has already run.
    this.target = target;

    target.rl_first_search = Utils.findRequiredViewAsType(source, R.id.rl_first_search, "field 'rl_first_search'", RelativeLayout.class);
    target.tv_first_click_search = Utils.findRequiredViewAsType(source, R.id.tv_first_click_search, "field 'tv_first_click_search'", TextView.class);
    target.iv_first_add_bluetooth = Utils.findRequiredViewAsType(source, R.id.iv_first_add_bluetooth, "field 'iv_first_add_bluetooth'", ImageView.class);
    target.tv_first_not_find_device = Utils.findRequiredViewAsType(source, R.id.tv_first_not_find_device, "field 'tv_first_not_find_device'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.rl_first_search = null;
    target.tv_first_click_search = null;
    target.iv_first_add_bluetooth = null;
    target.tv_first_not_find_device = null;
  }
}
