/*
 * Binds eleven AddweilanActivity fields, including a map view, a wheel view and an edit text, to
 * views found under source. No click listeners are set here, so the only state kept is target, and
 * unbind just nulls the fields and target. A view missing from the layout makes the constructor
 * fail; calling unbind twice throws IllegalStateException.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.contrarywind.view.WheelView;
import com.example.administrator.fangzoushi.R;

public class AddweilanActivity_ViewBinding<T extends AddweilanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddweilanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup pairs an id with the field it fills and the type it is cast to; a view of
    // another type fails the cast.
    target.nameAdress = Utils.findRequiredViewAsType(source, R.id.name_adress, "field 'nameAdress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.quxiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quxiao'", TextView.class);
    target.minghcne = Utils.findRequiredViewAsType(source, R.id.minghcne, "field 'minghcne'", TextView.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
    target.texMi = Utils.findRequiredViewAsType(source, R.id.tex_mi, "field 'texMi'", TextView.class);
    target.wancheng = Utils.findRequiredViewAsType(source, R.id.wancheng, "field 'wancheng'", TextView.class);
    target.minname = Utils.findRequiredViewAsType(source, R.id.minname, "field 'minname'", EditText.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, the map view among them.
    target.nameAdress = null;
    target.mapView = null;
    target.quxiao = null;
    target.minghcne = null;
    target.queding = null;
    target.wheelview = null;
    target.linView = null;
    target.texMi = null;
    target.wancheng = null;
    target.minname = null;
    target.da = null;

    // Clearing target last is what makes a second unbind throw at the guard above.
    this.target = null;
  }
}
