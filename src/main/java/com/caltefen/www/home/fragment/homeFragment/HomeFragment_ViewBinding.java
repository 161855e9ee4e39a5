/*
 * Looks up each required view of the home fragment's layout by resource id and stores it in the
 * matching field of the target fragment, then clears those fields on unbind. The constructor must
 * run on the UI thread and be given the inflated root view. unbind works once: a second call finds
 * the target already cleared and throws.
 */
package com.caltefen.www.home.fragment.homeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings have been cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, and names the field in the message, so a layout change fails at binding time.
    target.rl_home_search = Utils.findRequiredViewAsType(source, R.id.rl_home_search, "field 'rl_home_search'", RelativeLayout.class);
    target.tv_home_click_search = Utils.findRequiredViewAsType(source, R.id.tv_home_click_search, "field 'tv_home_click_search'", TextView.class);
    target.tv_home_my_equipment = Utils.findRequiredViewAsType(source, R.id.tv_home_my_equipment, "field 'tv_home_my_equipment'", TextView.class);
    target.tv_home_connectable_device = Utils.findRequiredViewAsType(source, R.id.tv_home_connectable_device, "field 'tv_home_connectable_device'", TextView.class);
    target.iv_home_add_bluetooth = Utils.findRequiredViewAsType(source, R.id.iv_home_add_bluetooth, "field 'iv_home_add_bluetooth'", ImageView.class);
    target.ll_home_my_equipment_content = Utils.findRequiredViewAsType(source, R.id.ll_home_my_equipment_content, "field 'll_home_my_equipment_content'", LinearLayout.class);
    target.rv_home_search_blue_tooth = Utils.findRequiredViewAsType(source, R.id.rv_home_search_blue_tooth, "field 'rv_home_search_blue_tooth'", RecyclerView.class);
    // Kept as a plain View, so no type is checked for this one.
    target.home_view = Utils.findRequiredView(source, R.id.home_view, "field 'home_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call hit the check above.
    this.target = null;

    target.rl_home_search = null;
    target.tv_home_click_search = null;
    target.tv_home_my_equipment = null;
    target.tv_home_connectable_device = null;
    target.iv_home_add_bluetooth = null;
    target.ll_home_my_equipment_content = null;
    target.rv_home_search_blue_tooth = null;
    target.home_view = null;
  }
}
