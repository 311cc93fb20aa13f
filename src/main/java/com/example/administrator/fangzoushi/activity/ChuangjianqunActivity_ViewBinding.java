/*
 * Looks up the EditText with id mingchen in the given view tree, stores it in
 * ChuangjianqunActivity's mingchen field, and clears that field again on unbind.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

/**
 * Binds the group-name field of ChuangjianqunActivity.
 */
public class ChuangjianqunActivity_ViewBinding<T extends ChuangjianqunActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChuangjianqunActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not an EditText.
    target.mingchen = Utils.findRequiredViewAsType(source, R.id.mingchen, "field 'mingchen'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. target is nulled before the field, which still works because the
    // local copy is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mingchen = null;
  }
}
