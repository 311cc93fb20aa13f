/*
 * Binds the four views that JinjiActivity reads to its fields on construction and clears them on
 * unbind. There are no click handlers, so binding is just lookups and unbind just nulls the
 * fields. Each lookup fails with the quoted field name if the id is missing or the view is of
 * another type.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class JinjiActivity_ViewBinding<T extends JinjiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JinjiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyChengyuan = Utils.findRequiredViewAsType(source, R.id.recy_chengyuan, "field 'recyChengyuan'", RecyclerView.class);
    target.you = Utils.findRequiredViewAsType(source, R.id.you, "field 'you'", LinearLayout.class);
    target.wu = Utils.findRequiredViewAsType(source, R.id.wu, "field 'wu'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than doing nothing, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyChengyuan = null;
    target.you = null;
    target.wu = null;
    target.name = null;

    this.target = null;
  }
}
