/*
 * Binds the views of GenghuanphoneActivity's layout to its fields and sends clicks on two of them
 * to the activity's onViewClicked. The constructor finds each view by id in source and throws if a
 * view is missing or has the wrong type. It keeps the two clickable views so that unbind can
 * remove their listeners later. unbind may run only once after construction, and a second call
 * throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class GenghuanphoneActivity_ViewBinding<T extends GenghuanphoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the binding_code_bnt view so unbind can remove its click listener.
   */
  private View view2131230778;

  private View view2131230780;

  @UiThread
  public GenghuanphoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'loginPhone'", TextView.class);
    target.bindingCode = Utils.findRequiredViewAsType(source, R.id.binding_code, "field 'bindingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_code_bnt, "field 'bindingCodeBnt' and method 'onViewClicked'");
    target.bindingCodeBnt = Utils.castView(view, R.id.binding_code_bnt, "field 'bindingCodeBnt'", TextView.class);
    view2131230778 = view;
    // ButterKnife's debouncing listener ignores a click that comes while an earlier posted click
    // is still pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views call the same onViewClicked with the tapped view, so that method has to
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.bingding_phone, "field 'bingdingPhone' and method 'onViewClicked'");
    target.bingdingPhone = Utils.castView(view, R.id.bingding_phone, "field 'bingdingPhone'", TextView.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhone = null;
    target.bindingCode = null;
    target.bindingCodeBnt = null;
    target.bingdingPhone = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the released activity alive.
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;

    this.target = null;
  }
}
