/*
 * Connects the settings screen's view fields to the widgets in its layout and later releases them.
 * The constructor looks up each view by id under a root view and assigns it to the matching
 * activity field. unbind nulls every field and can run only once per binding.
 */
package com.caltefen.www.registeredLogin.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class SettingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the binding as already cleared.
   */
  private SettingInfoActivity target;

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted field name identifies the field in that failure message.
    target.iv_setting_info_left = Utils.findRequiredViewAsType(source, R.id.iv_setting_info_left, "field 'iv_setting_info_left'", ImageView.class);
    target.tv_setting_info_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting_info_setting, "field 'tv_setting_info_setting'", TextView.class);
    target.tv_setting_info_location = Utils.findRequiredViewAsType(source, R.id.tv_setting_info_location, "field 'tv_setting_info_location'", TextView.class);
    target.et_setting_info_store_name = Utils.findRequiredViewAsType(source, R.id.et_setting_info_store_name, "field 'et_setting_info_store_name'", EditText.class);
    target.rl_setting_selected_shop = Utils.findRequiredViewAsType(source, R.id.rl_setting_selected_shop, "field 'rl_setting_selected_shop'", RelativeLayout.class);
    target.tv_setting_selected_shop = Utils.findRequiredViewAsType(source, R.id.tv_setting_selected_shop, "field 'tv_setting_selected_shop'", TextView.class);
    target.iv_setting_selected_shop = Utils.findRequiredViewAsType(source, R.id.iv_setting_selected_shop, "field 'iv_setting_selected_shop'", ImageView.class);
    target.rl_setting_selected_floor = Utils.findRequiredViewAsType(source, R.id.rl_setting_selected_floor, "field 'rl_setting_selected_floor'", RelativeLayout.class);
    target.tv_setting_selected_floor = Utils.findRequiredViewAsType(source, R.id.tv_setting_selected_floor, "field 'tv_setting_selected_floor'", TextView.class);
    target.iv_setting_selected_floor = Utils.findRequiredViewAsType(source, R.id.iv_setting_selected_floor, "field 'iv_setting_selected_floor'", ImageView.class);
    target.rl_setting_selected_showcase = Utils.findRequiredViewAsType(source, R.id.rl_setting_selected_showcase, "field 'rl_setting_selected_showcase'", RelativeLayout.class);
    target.tv_setting_selected_showcase = Utils.findRequiredViewAsType(source, R.id.tv_setting_selected_showcase, "field 'tv_setting_selected_showcase'", TextView.class);
    target.iv_setting_selected_showcase = Utils.findRequiredViewAsType(source, R.id.iv_setting_selected_showcase, "field 'iv_setting_selected_showcase'", ImageView.class);
    target.tv_setting_info_device_name = Utils.findRequiredViewAsType(source, R.id.tv_setting_info_device_name, "field 'tv_setting_info_device_name'", TextView.class);
    target.tv_setting_info_determine = Utils.findRequiredViewAsType(source, R.id.tv_setting_info_determine, "field 'tv_setting_info_determine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while the nulling below runs.
    this.target = null;

    // After this, activity code that still touches these fields gets null, for example a late
    // presenter callback setting text on a label.
    target.iv_setting_info_left = null;
    target.tv_setting_info_setting = null;
    target.tv_setting_info_location = null;
    target.et_setting_info_store_name = null;
    target.rl_setting_selected_shop = null;
    target.tv_setting_selected_shop = null;
    target.iv_setting_selected_shop = null;
    target.rl_setting_selected_floor = null;
    target.tv_setting_selected_floor = null;
    target.iv_setting_selected_floor = null;
    target.rl_setting_selected_showcase = null;
    target.tv_setting_selected_showcase = null;
    target.iv_setting_selected_showcase = null;
    target.tv_setting_info_device_name = null;
    target.tv_setting_info_determine = null;
  }
}
