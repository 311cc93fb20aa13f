/*
 * Assigns ChengyuanDeaActivity's seven view fields by id and sets no listeners, so unbind only has
 * to null those fields and the target. Each lookup throws at construction if the id is absent or
 * the view has another type, for example a name view that is not a TextView. A second unbind
 * throws because target is already null.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class ChengyuanDeaActivity_ViewBinding<T extends ChengyuanDeaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChengyuanDeaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shebi = Utils.findRequiredViewAsType(source, R.id.shebi, "field 'shebi'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mingchen = Utils.findRequiredViewAsType(source, R.id.mingchen, "field 'mingchen'", LinearLayout.class);
    target.shengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'shengri'", TextView.class);
    target.jieduan = Utils.findRequiredViewAsType(source, R.id.jieduan, "field 'jieduan'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.shebi = null;
    target.name = null;
    target.mingchen = null;
    target.shengri = null;
    target.jieduan = null;
    target.code = null;

    this.target = null;
  }
}
