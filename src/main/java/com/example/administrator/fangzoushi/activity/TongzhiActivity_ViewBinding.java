/*
 * Looks up the RecyclerView with id tongzhi_recy, stores it in TongzhiActivity's tongzhiRecy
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
 * Binds the member list of TongzhiActivity.
 */
public class TongzhiActivity_ViewBinding<T extends TongzhiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TongzhiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks tongzhi_recy or the view there is not a
    // RecyclerView.
    target.tongzhiRecy = Utils.findRequiredViewAsType(source, R.id.tongzhi_recy, "field 'tongzhiRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. The field is cleared through the local copy after target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tongzhiRecy = null;
  }
}
