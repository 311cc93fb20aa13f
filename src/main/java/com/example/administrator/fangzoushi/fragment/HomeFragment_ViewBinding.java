/*
 * Attaches HomeFragment's view fields to views looked up by id in source, and wires the home_zu
 * and zuji views to call target.onViewClicked. Each required lookup fails with an error naming the
 * field when the id is missing or the view has the wrong type. unbind undoes all of this: it nulls
 * every field, removes both click listeners and clears target. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.example.administrator.fangzoushi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.fangzoushi.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked views so unbind can remove their listeners after the target's fields are
   * already nulled.
   */
  private View homeZuClickedView;

  private View zujiClickedView;

  /**
   * Must run on the UI thread and after the fragment's views exist in source.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.meMsg = Utils.findRequiredViewAsType(source, R.id.me_msg, "field 'meMsg'", LinearLayout.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.meOrder = Utils.findRequiredViewAsType(source, R.id.me_order, "field 'meOrder'", LinearLayout.class);
    // The view is fetched and then cast in separate steps, because the same reference also
    // receives the click listener and is stored below.
    view = Utils.findRequiredView(source, R.id.home_zu, "field 'homeZu' and method 'onViewClicked'");
    target.homeZu = Utils.castView(view, R.id.home_zu, "field 'homeZu'", TextView.class);
    homeZuClickedView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The map view is bound like any other field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.daohang = Utils.findRequiredViewAsType(source, R.id.daohang, "field 'daohang'", TextView.class);
    target.me_weizhi = Utils.findRequiredViewAsType(source, R.id.me_weizhi, "field 'me_weizhi'", TextView.class);
    target.addLei = Utils.findRequiredViewAsType(source, R.id.add_lei, "field 'addLei'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.dianliang = Utils.findRequiredViewAsType(source, R.id.dianliang, "field 'dianliang'", TextView.class);
    target.zhaungtai = Utils.findRequiredViewAsType(source, R.id.zhaungtai, "field 'zhaungtai'", TextView.class);
    target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.shuaxin = Utils.findRequiredViewAsType(source, R.id.shuaxin, "field 'shuaxin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zuji, "field 'zuji' and method 'onViewClicked'");
    target.zuji = Utils.castView(view, R.id.zuji, "field 'zuji'", LinearLayout.class);
    zujiClickedView = view;
    // zuji forwards to the same onViewClicked as home_zu, so the fragment must tell the two apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here on get fields only and no click handling.
    target.jinjizhuzong = Utils.findRequiredViewAsType(source, R.id.jinjizhuzong, "field 'jinjizhuzong'", ImageView.class);
    target.jinjizhuzong1 = Utils.findRequiredViewAsType(source, R.id.jinjizhuzong1, "field 'jinjizhuzong1'", ImageView.class);
    target.dianchi = Utils.findRequiredViewAsType(source, R.id.dianchi, "field 'dianchi'", ImageView.class);
    target.lin_re = Utils.findRequiredViewAsType(source, R.id.lin_re, "field 'lin_re'", RelativeLayout.class);
    target.saoyisao = Utils.findRequiredViewAsType(source, R.id.saoyisao, "field 'saoyisao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field is nulled so the fragment no longer holds views from a layout that may be torn
    // down.
    target.meMsg = null;
    target.orderImg = null;
    target.meOrder = null;
    target.homeZu = null;
    target.mapView = null;
    target.daohang = null;
    target.me_weizhi = null;
    target.addLei = null;
    target.name = null;
    target.juli = null;
    target.dianliang = null;
    target.zhaungtai = null;
    target.weizhi = null;
    target.shijian = null;
    target.shuaxin = null;
    target.zuji = null;
    target.jinjizhuzong = null;
    target.jinjizhuzong1 = null;
    target.dianchi = null;
    target.lin_re = null;
    target.saoyisao = null;

    // The listeners are removed because they hold a reference to target.
    homeZuClickedView.setOnClickListener(null);
    homeZuClickedView = null;
    zujiClickedView.setOnClickListener(null);
    zujiClickedView = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
