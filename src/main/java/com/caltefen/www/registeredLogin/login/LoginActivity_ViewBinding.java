/*
 * Wires LoginActivity's ten view fields to the views with matching ids and later clears them. The
 * constructor finds each view under a root view, by default the activity window's decor view, and
 * assigns it straight into the activity's field, so the layout must already be set. unbind drops
 * the held activity reference first and then nulls every bound field, and it works once per
 * binding.
 */
package com.caltefen.www.registeredLogin.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the window's decor view as the root, so any view in the activity's window can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view is not of the given class, so a missing id stops binding at that
    // field.
    target.tv_login_top_content = Utils.findRequiredViewAsType(source, R.id.tv_login_top_content, "field 'tv_login_top_content'", TextView.class);
    target.et_login_user_name = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'et_login_user_name'", EditText.class);
    target.et_login_user_password = Utils.findRequiredViewAsType(source, R.id.et_login_user_password, "field 'et_login_user_password'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_show_rssi = Utils.findRequiredViewAsType(source, R.id.tv_show_rssi, "field 'tv_show_rssi'", TextView.class);
    target.tv_rssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tv_rssi'", TextView.class);
    target.tv_login_send = Utils.findRequiredViewAsType(source, R.id.tv_login_send, "field 'tv_login_send'", TextView.class);
    target.tv_login_receive = Utils.findRequiredViewAsType(source, R.id.tv_login_receive, "field 'tv_login_receive'", TextView.class);
    target.tv_chonglian = Utils.findRequiredViewAsType(source, R.id.tv_chonglian, "field 'tv_chonglian'", TextView.class);
    target.cl_ui = Utils.findRequiredViewAsType(source, R.id.cl_ui, "field 'cl_ui'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_top_content = null;
    target.et_login_user_name = null;
    target.et_login_user_password = null;
    target.tv_login = null;
    target.tv_show_rssi = null;
    target.tv_rssi = null;
    target.tv_login_send = null;
    target.tv_login_receive = null;
    target.tv_chonglian = null;
    target.cl_ui = null;
  }
}
