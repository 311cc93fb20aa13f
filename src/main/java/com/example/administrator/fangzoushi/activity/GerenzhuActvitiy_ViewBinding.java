/*
 * Looks up the three views of GerenzhuActvitiy by id and assigns them to its fields, throwing if
 * any view is missing or has the wrong type. It sets no click listeners, so unbind only nulls the
 * fields and the target.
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

public class GerenzhuActvitiy_ViewBinding<T extends GerenzhuActvitiy> implements Unbinder {
  protected T target;

  @UiThread
  public GerenzhuActvitiy_ViewBinding(T target, View source) {
    this.target = target;

    target.addLei = Utils.findRequiredViewAsType(source, R.id.add_lei, "field 'addLei'", ImageView.class);
    target.homeZu = Utils.findRequiredViewAsType(source, R.id.home_zu, "field 'homeZu'", TextView.class);
    target.imgZhuye = Utils.findRequiredViewAsType(source, R.id.img_zhuye, "field 'imgZhuye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addLei = null;
    target.homeZu = null;
    target.imgZhuye = null;

    this.target = null;
  }
}
