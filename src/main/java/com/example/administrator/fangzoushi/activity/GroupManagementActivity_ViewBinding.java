/*
 * Finds the two RecyclerViews and the two LinearLayout sections of GroupManagementActivity by id
 * and stores them in its fields. It throws if a view is missing or has another type. It sets no
 * listeners, so unbind only clears the four fields and the target, and a second unbind throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class GroupManagementActivity_ViewBinding<T extends GroupManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These fields must be set before onCreate attaches adapters to the lists, and the
    // ButterKnife.bind call there runs this constructor first.
    target.recyView1 = Utils.findRequiredViewAsType(source, R.id.recy_view1, "field 'recyView1'", RecyclerView.class);
    target.recyView2 = Utils.findRequiredViewAsType(source, R.id.recy_view2, "field 'recyView2'", RecyclerView.class);
    target.mocuangjian = Utils.findRequiredViewAsType(source, R.id.mocuangjian, "field 'mocuangjian'", LinearLayout.class);
    target.mejiaru = Utils.findRequiredViewAsType(source, R.id.mejiaru, "field 'mejiaru'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind has already run once, because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyView1 = null;
    target.recyView2 = null;
    target.mocuangjian = null;
    target.mejiaru = null;

    this.target = null;
  }
}
