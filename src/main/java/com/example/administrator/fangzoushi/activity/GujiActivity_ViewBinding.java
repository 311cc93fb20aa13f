/*
 * Binds the views of the GujiActivity layout to fields on the target, wires two of them to its
 * click handler, and undoes all of this on unbind. The constructor looks up each required view
 * under the source view and casts it to the field's type. It keeps the two clickable views in its
 * own fields so that unbind can detach their listeners. unbind works once per construction; a
 * second call throws because target has been cleared.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.fangzoushi.R;

public class GujiActivity_ViewBinding<T extends GujiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the zuo view.
   */
  private View view2131231337;

  /**
   * Kept so that unbind can remove the click listener set on the you view.
   */
  private View view2131231328;

  @UiThread
  public GujiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if R.id.zuo is absent from source, so a
    // layout without this id stops binding here.
    view = Utils.findRequiredView(source, R.id.zuo, "field 'zuo' and method 'onViewClicked'");
    target.zuo = Utils.castView(view, R.id.zuo, "field 'zuo'", ImageView.class);
    view2131231337 = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps reach onViewClicked once. Both arrows call the same handler, and the clicked view
    // is passed along so the two can be told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.you, "field 'you' and method 'onViewClicked'");
    target.you = Utils.castView(view, R.id.you, "field 'you'", ImageView.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views take no listener, so only their reference is stored on the target.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.zuo1 = Utils.findRequiredViewAsType(source, R.id.zuo_1, "field 'zuo1'", ImageView.class);
    target.meWeizhi = Utils.findRequiredViewAsType(source, R.id.me_weizhi, "field 'meWeizhi'", TextView.class);
    target.you1 = Utils.findRequiredViewAsType(source, R.id.you_1, "field 'you1'", ImageView.class);
    target.meMsg = Utils.findRequiredViewAsType(source, R.id.me_msg, "field 'meMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zuo = null;
    target.day = null;
    target.you = null;
    target.img = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.linView = null;
    target.mapView = null;
    target.zuo1 = null;
    target.meWeizhi = null;
    target.you1 = null;
    target.meMsg = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so a view
    // that is still held elsewhere no longer keeps the activity reachable.
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;

    this.target = null;
  }
}
