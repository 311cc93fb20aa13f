/*
 * Looks up the RecyclerView with id weilan_recy, stores it in WeilanguanliActivity2's weilanRecy
 * field, and clears that field on unbind.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

/**
 * Binds the fence list of WeilanguanliActivity2.
 */
public class WeilanguanliActivity2_ViewBinding<T extends WeilanguanliActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public WeilanguanliActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks weilan_recy or the view there is not a RecyclerView.
    target.weilanRecy = Utils.findRequiredViewAsType(source, R.id.weilan_recy, "field 'weilanRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. The field is cleared through the local copy after target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weilanRecy = null;
  }
}
