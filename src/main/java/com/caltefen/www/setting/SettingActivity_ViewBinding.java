/*
 * Binds the views of SettingActivity to its @BindView fields, and releases them again. The
 * constructors look up each view id under a root view and assign it to the matching field.
 * unbind() clears all thirteen fields and can only succeed once.
 */
package com.caltefen.www.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is used as the root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View _view) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.iv_normal_left_finish = Utils.findRequiredViewAsType(_view, R.id.iv_normal_left_finish, "field 'iv_normal_left_finish'", ImageView.class);
    target.tv_normal_title_content = Utils.findRequiredViewAsType(_view, R.id.tv_normal_title_content, "field 'tv_normal_title_content'", TextView.class);
    target.iv_setting_statistics = Utils.findRequiredViewAsType(_view, R.id.iv_setting_statistics, "field 'iv_setting_statistics'", ImageView.class);
    target.tv_setting_device_name = Utils.findRequiredViewAsType(_view, R.id.tv_setting_device_name, "field 'tv_setting_device_name'", TextView.class);
    target.tv_setting_device_name_content = Utils.findRequiredViewAsType(_view, R.id.tv_setting_device_name_content, "field 'tv_setting_device_name_content'", TextView.class);
    target.tv_setting_device_macaddress = Utils.findRequiredViewAsType(_view, R.id.tv_setting_device_macaddress, "field 'tv_setting_device_macaddress'", TextView.class);
    target.tv_setting_device_macaddress_content = Utils.findRequiredViewAsType(_view, R.id.tv_setting_device_macaddress_content, "field 'tv_setting_device_macaddress_content'", TextView.class);
    target.tv_setting_alarm = Utils.findRequiredViewAsType(_view, R.id.tv_setting_alarm, "field 'tv_setting_alarm'", TextView.class);
    target.tv_setting_warning = Utils.findRequiredViewAsType(_view, R.id.tv_setting_warning, "field 'tv_setting_warning'", TextView.class);
    target.tv_setting_system = Utils.findRequiredViewAsType(_view, R.id.tv_setting_system, "field 'tv_setting_system'", TextView.class);
    target.setting_alarm = Utils.findRequiredViewAsType(_view, R.id.setting_alarm, "field 'setting_alarm'", TextView.class);
    target.setting_warning = Utils.findRequiredViewAsType(_view, R.id.setting_warning, "field 'setting_warning'", TextView.class);
    target.setting_system = Utils.findRequiredViewAsType(_view, R.id.setting_system, "field 'setting_system'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so that a later call is detected as a
    // repeat.
    this.target = null;

    target.iv_normal_left_finish = null;
    target.tv_normal_title_content = null;
    target.iv_setting_statistics = null;
    target.tv_setting_device_name = null;
    target.tv_setting_device_name_content = null;
    target.tv_setting_device_macaddress = null;
    target.tv_setting_device_macaddress_content = null;
    target.tv_setting_alarm = null;
    target.tv_setting_warning = null;
    target.tv_setting_system = null;
    target.setting_alarm = null;
    target.setting_warning = null;
    target.setting_system = null;
  }
}
