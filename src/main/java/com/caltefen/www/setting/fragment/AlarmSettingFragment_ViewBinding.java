/*
 * Binds the fragment's view fields to the views of an inflated layout and clears them again. The
 * constructor looks each view up by ID in source and assigns it to the target. unbind sets the
 * same fields to null and releases the target, and it may be called only once.
 */
package com.caltefen.www.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class AlarmSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind, so null means the bindings are already released.
   */
  private AlarmSettingFragment target;

  @UiThread
  public AlarmSettingFragment_ViewBinding(AlarmSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the ID is missing or has another type, and
    // names the field in its message. The layout must therefore contain all eleven views.
    target.tv_warning_setting_select_models = Utils.findRequiredViewAsType(source, R.id.tv_warning_setting_select_models, "field 'tv_warning_setting_select_models'", TextView.class);
    target.tv_level_1_as_the_maximum_search_completed = Utils.findRequiredViewAsType(source, R.id.tv_level_1_as_the_maximum_search_completed, "field 'tv_level_1_as_the_maximum_search_completed'", TextView.class);
    target.tv_select_distance = Utils.findRequiredViewAsType(source, R.id.tv_select_distance, "field 'tv_select_distance'", TextView.class);
    target.tv_preset = Utils.findRequiredViewAsType(source, R.id.tv_preset, "field 'tv_preset'", TextView.class);
    target.tv_warning_start_number = Utils.findRequiredViewAsType(source, R.id.tv_warning_start_number, "field 'tv_warning_start_number'", TextView.class);
    target.tv_warning_end_number = Utils.findRequiredViewAsType(source, R.id.tv_warning_end_number, "field 'tv_warning_end_number'", TextView.class);
    target.tv_warning_setting_save = Utils.findRequiredViewAsType(source, R.id.tv_warning_setting_save, "field 'tv_warning_setting_save'", TextView.class);
    target.cb_is_open_warning = Utils.findRequiredViewAsType(source, R.id.cb_is_open_warning, "field 'cb_is_open_warning'", CheckBox.class);
    target.sb_warning_setting = Utils.findRequiredViewAsType(source, R.id.sb_warning_setting, "field 'sb_warning_setting'", SeekBar.class);
    target.rv_warning_setting_models = Utils.findRequiredViewAsType(source, R.id.rv_warning_setting_models, "field 'rv_warning_setting_models'", RecyclerView.class);
    target.tv_statu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tv_statu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSettingFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that a repeated call hits the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.tv_warning_setting_select_models = null;
    target.tv_level_1_as_the_maximum_search_completed = null;
    target.tv_select_distance = null;
    target.tv_preset = null;
    target.tv_warning_start_number = null;
    target.tv_warning_end_number = null;
    target.tv_warning_setting_save = null;
    target.cb_is_open_warning = null;
    target.sb_warning_setting = null;
    target.rv_warning_setting_models = null;
    target.tv_statu = null;
  }
}
