/*
 * Connects a GaunyuMeActivity to its layout by assigning the logo and three text views from the
 * source view to the target's fields; Utils fails when a required id is absent or has another
 * type. No listeners are set, so unbind only clears the four fields and the target.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class GaunyuMeActivity_ViewBinding<T extends GaunyuMeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GaunyuMeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.useLogo = Utils.findRequiredViewAsType(source, R.id.useLogo, "field 'useLogo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.banemnehao = Utils.findRequiredViewAsType(source, R.id.banemnehao, "field 'banemnehao'", TextView.class);
    target.baquan = Utils.findRequiredViewAsType(source, R.id.baquan, "field 'baquan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.useLogo = null;
    target.name = null;
    target.banemnehao = null;
    target.baquan = null;

    this.target = null;
  }
}
