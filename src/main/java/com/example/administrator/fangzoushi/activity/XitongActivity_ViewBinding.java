/*
 * Binds the eight views of XitongActivity from a root view by resource id, and clears them again.
 * The constructor fills each field with Utils.findRequiredViewAsType, which throws an exception
 * naming the field if the id is missing or the view has another type. unbind sets every field back
 * to null and then drops target.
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

import com.amap.api.maps.MapView;
import com.example.administrator.fangzoushi.R;

public class XitongActivity_ViewBinding<T extends XitongActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public XitongActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.meOrder = Utils.findRequiredViewAsType(source, R.id.me_order, "field 'meOrder'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.nameAdress = Utils.findRequiredViewAsType(source, R.id.name_adress, "field 'nameAdress'", TextView.class);
    target.textinputHelperText = Utils.findRequiredViewAsType(source, R.id.textinput_helper_text, "field 'textinputHelperText'", TextView.class);
    target.zuji = Utils.findRequiredViewAsType(source, R.id.zuji, "field 'zuji'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderImg = null;
    target.meOrder = null;
    target.mapView = null;
    target.name = null;
    target.time = null;
    target.nameAdress = null;
    target.textinputHelperText = null;
    target.zuji = null;

    this.target = null;
  }
}
