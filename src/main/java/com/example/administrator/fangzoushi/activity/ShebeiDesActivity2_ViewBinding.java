/*
 * ButterKnife.bind in ShebeiDesActivity2 creates this binding. The constructor finds the three
 * views by id in source and stores them in the activity's fields. unbind sets those fields back to
 * null.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ShebeiDesActivity2_ViewBinding<T extends ShebeiDesActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public ShebeiDesActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected type.
    // The quoted text names the field in that error.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.you, "field 'recyView'", SwipeRecyclerView.class);
    target.wu = Utils.findRequiredViewAsType(source, R.id.wu, "field 'wu'", LinearLayout.class);
    target.tianjia = Utils.findRequiredViewAsType(source, R.id.tianjia, "field 'tianjia'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
    target.wu = null;
    target.tianjia = null;
  }
}
