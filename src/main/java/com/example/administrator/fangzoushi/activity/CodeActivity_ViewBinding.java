/*
 * Connects a CodeActivity to views in its layout: the constructor looks up the required qunzu_img
 * and name views, stores them in the target's fields and routes clicks on the image to
 * target.onViewClicked through a debouncing listener. unbind undoes this once, clearing the
 * fields, the listener and the target; a second call throws IllegalStateException.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
  protected T target;

  private View view2131231101;

  @UiThread
  public CodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qunzu_img, "field 'qunzuImg' and method 'onViewClicked'");
    target.qunzuImg = Utils.castView(view, R.id.qunzu_img, "field 'qunzuImg'", ImageView.class);
    // Kept so unbind can detach the click listener from this same view after the target's field
    // has been cleared.
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qunzuImg = null;
    target.name = null;

    view2131231101.setOnClickListener(null);
    view2131231101 = null;

    this.target = null;
  }
}
