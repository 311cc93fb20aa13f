/*
 * Assigns WabActivity's WebView field from the view tree and clears it on unbind. The target is
 * dropped last, so a second unbind throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class WabActivity_ViewBinding<T extends WabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks wab_view or the view there is not a WebView.
    target.wabView = Utils.findRequiredViewAsType(source, R.id.wab_view, "field 'wabView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wabView = null;

    this.target = null;
  }
}
