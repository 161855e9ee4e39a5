/*
 * Connects SearchBlueToothActivity's four view fields to the views with matching ids in its
 * layout, and clears those fields again on unbind.
 */
package com.caltefen.www.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class SearchBlueToothActivity_ViewBinding implements Unbinder {
  private SearchBlueToothActivity target;

  @UiThread
  public SearchBlueToothActivity_ViewBinding(SearchBlueToothActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBlueToothActivity_ViewBinding(SearchBlueToothActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the string
    // names the field for that error message.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tv_title_content'", TextView.class);
    target.iv_left_finish = Utils.findRequiredViewAsType(source, R.id.iv_left_finish, "field 'iv_left_finish'", ImageView.class);
    target.iv_title_code = Utils.findRequiredViewAsType(source, R.id.iv_title_code, "field 'iv_title_code'", ImageView.class);
    target.rv_search_blue_tooth = Utils.findRequiredViewAsType(source, R.id.rv_search_blue_tooth, "field 'rv_search_blue_tooth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBlueToothActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.tv_title_content = null;
    target.iv_left_finish = null;
    target.iv_title_code = null;
    target.rv_search_blue_tooth = null;
  }
}
