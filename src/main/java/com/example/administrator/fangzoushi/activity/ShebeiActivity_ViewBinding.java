/*
 * Looks up the RecyclerView with id recy_shebei, stores it in ShebeiActivity's recyShebei field,
 * and clears that field on unbind.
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
 * Binds the device list of ShebeiActivity.
 */
public class ShebeiActivity_ViewBinding<T extends ShebeiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShebeiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks recy_shebei or the view there is not a RecyclerView.
    target.recyShebei = Utils.findRequiredViewAsType(source, R.id.recy_shebei, "field 'recyShebei'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. The field is cleared through the local copy after target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyShebei = null;
  }
}
