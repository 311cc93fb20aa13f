/*
 * Connects the RecyclerView with id recy_chengyua in the given layout to the activity's
 * recyChengyua field, and releases it on unbind; build it on the UI thread once the layout exists,
 * and unbind exactly once.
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
 * Binds the question list of WentiActivity.
 */
public class WentiActivity_ViewBinding<T extends WentiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WentiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the layout has no recy_chengyua view or that view is not a RecyclerView, so
    // a wrong layout breaks here rather than later.
    target.recyChengyua = Utils.findRequiredViewAsType(source, R.id.recy_chengyua, "field 'recyChengyua'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyChengyua = null;
  }
}
