/*
 * Binds the QR image and name label of GerenCodeActivity and sends taps on the image to
 * onViewClicked, which takes no view argument. unbind clears both fields and the image's listener
 * and may run only once.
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

public class GerenCodeActivity_ViewBinding<T extends GerenCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the image view only so unbind can remove its click listener.
   */
  private View view2131231101;

  @UiThread
  public GerenCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qunzu_img, "field 'qunzuImg' and method 'onViewClicked'");
    target.qunzuImg = Utils.castView(view, R.id.qunzu_img, "field 'qunzuImg'", ImageView.class);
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
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qunzuImg = null;
    target.name = null;

    // Removing the listener frees the anonymous class's reference to the activity.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;

    this.target = null;
  }
}
