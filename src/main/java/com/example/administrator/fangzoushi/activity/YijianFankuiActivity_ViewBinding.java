/*
 * Finds the four views that YijianFankuiActivity declares with @BindView inside the given root
 * view, stores them in its fields, and sets those fields back to null on unbind.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class YijianFankuiActivity_ViewBinding<T extends YijianFankuiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YijianFankuiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with that id exists or it has another type; the
    // quoted text names the field in that error.
    target.opnEd = Utils.findRequiredViewAsType(source, R.id.opn_ed, "field 'opnEd'", EditText.class);
    target.loginBnt = Utils.findRequiredViewAsType(source, R.id.login_bnt, "field 'loginBnt'", TextView.class);
    target.recyChengyua = Utils.findRequiredViewAsType(source, R.id.recy_chengyua, "field 'recyChengyua'", RecyclerView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.opnEd = null;
    target.loginBnt = null;
    target.recyChengyua = null;
    target.phone = null;

    this.target = null;
  }
}
