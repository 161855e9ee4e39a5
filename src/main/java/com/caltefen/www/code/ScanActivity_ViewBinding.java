/*
 * Butter Knife binder for ScanActivity. The constructor looks up the four annotated views by id in
 * the given root view, casts each to its declared type and stores it in the activity's fields.
 * unbind clears those fields again.
 */
package com.caltefen.www.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltefen.www.R;
import com.caltefen.www.zxing.view.ViewfinderView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when an id is missing, naming the
    // field in its message.
    target.iv_scan_left = Utils.findRequiredViewAsType(source, R.id.iv_scan_left, "field 'iv_scan_left'", ImageView.class);
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
    target.viewfinderview = Utils.findRequiredViewAsType(source, R.id.viewfinderview, "field 'viewfinderview'", ViewfinderView.class);
    target.tv_code_scan = Utils.findRequiredViewAsType(source, R.id.tv_code_scan, "field 'tv_code_scan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_scan_left = null;
    target.surfaceview = null;
    target.viewfinderview = null;
    target.tv_code_scan = null;
  }
}
