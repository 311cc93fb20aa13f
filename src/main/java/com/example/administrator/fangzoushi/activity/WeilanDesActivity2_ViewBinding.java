/*
 * Connects the five view fields of WeilanDesActivity2 to views in the inflated layout and
 * disconnects them again. The constructor looks up each id and casts it, failing if a view is
 * missing or has another type. unbind sets the fields to null and then drops the target.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.fangzoushi.R;

public class WeilanDesActivity2_ViewBinding<T extends WeilanDesActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public WeilanDesActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.meWeizhi = Utils.findRequiredViewAsType(source, R.id.me_weizhi, "field 'meWeizhi'", TextView.class);
    target.meMsg = Utils.findRequiredViewAsType(source, R.id.me_msg, "field 'meMsg'", LinearLayout.class);
    target.sahnchu = Utils.findRequiredViewAsType(source, R.id.sahnchu, "field 'sahnchu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.name = null;
    target.meWeizhi = null;
    target.meMsg = null;
    target.sahnchu = null;

    this.target = null;
  }
}
