/*
 * Connects the settings fragment to its layout. The constructor looks up each of fifteen views by
 * id in the source view and assigns it to the matching fragment field. unbind sets the same
 * fifteen fields to null. Any new @BindView field in the fragment needs a matching line in both
 * places.
 */
package com.caltefen.www.setting.fragment.systemSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class SystemSettingFragment_ViewBinding implements Unbinder {
    private SystemSettingFragment target;

    /**
     * findRequiredViewAsType fails when an id is missing from the layout or the view is not of the
     * given class; the quoted field name appears in that error.
     */
    @UiThread
    public SystemSettingFragment_ViewBinding(SystemSettingFragment target, View source) {
        this.target = target;

        target.tv_system_setting_disconnect = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_disconnect, "field 'tv_system_setting_disconnect'", TextView.class);
        target.tv_system_setting_disconnect_click = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_disconnect_click, "field 'tv_system_setting_disconnect_click'", TextView.class);
        target.rl_system_setting_language = Utils.findRequiredViewAsType(source, R.id.rl_system_setting_language, "field 'rl_system_setting_language'", RelativeLayout.class);
        target.tv_system_setting_language = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_language, "field 'tv_system_setting_language'", TextView.class);
        target.tv_system_setting_language_content = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_language_content, "field 'tv_system_setting_language_content'", TextView.class);
        target.tv_system_setting_test_call = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_test_call, "field 'tv_system_setting_test_call'", TextView.class);
        target.tv_system_setting_test_call_click = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_test_call_click, "field 'tv_system_setting_test_call_click'", TextView.class);
        target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
        target.tv_current_version_content = Utils.findRequiredViewAsType(source, R.id.tv_current_version_content, "field 'tv_current_version_content'", TextView.class);
        target.tv_system_setting_save = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_save, "field 'tv_system_setting_save'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
        target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
        target.cb_is_open_boot = Utils.findRequiredViewAsType(source, R.id.cb_is_open_boot, "field 'cb_is_open_boot'", CheckBox.class);
        target.ll_receive_value = Utils.findRequiredViewAsType(source, R.id.ll_receive_value, "field 'll_receive_value'", LinearLayout.class);
        target.rl_current_version = Utils.findRequiredViewAsType(source, R.id.rl_current_version, "field 'rl_current_version'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are, so a second unbind call throws instead of
        // running twice.
        SystemSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view drops the fragment's references to a view hierarchy that is being
        // destroyed, so those views are not kept alive by the fragment.
        target.tv_system_setting_disconnect = null;
        target.tv_system_setting_disconnect_click = null;
        target.rl_system_setting_language = null;
        target.tv_system_setting_language = null;
        target.tv_system_setting_language_content = null;
        target.tv_system_setting_test_call = null;
        target.tv_system_setting_test_call_click = null;
        target.tv_current_version = null;
        target.tv_current_version_content = null;
        target.tv_system_setting_save = null;
        target.tv_send = null;
        target.tv_receive = null;
        target.cb_is_open_boot = null;
        target.ll_receive_value = null;
        target.rl_current_version = null;
    }
}
