/*
 * Fills BindingphoneActivity's view fields from the inflated layout and sends clicks on the code
 * button and the bingding_phone view to its single onViewClicked method. It mirrors the binding
 * for BindingphoneActivity2, except that the phone input goes into bindingPhone and the code
 * button must be a Button, so a plain TextView under binding_code_bnt makes castView throw. unbind
 * reverses the constructor: it nulls the four fields, detaches both listeners and finally drops
 * the target.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class BindingphoneActivity_ViewBinding<T extends BindingphoneActivity> implements Unbinder {
  protected T target;

  private View bindingCodeBntClickView;

  private View bingdingPhoneClickView;

  @UiThread
  public BindingphoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bindingPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'bindingPhone'", EditText.class);
    target.bindingCode = Utils.findRequiredViewAsType(source, R.id.binding_code, "field 'bindingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_code_bnt, "field 'bindingCodeBnt' and method 'onViewClicked'");
    target.bindingCodeBnt = Utils.castView(view, R.id.binding_code_bnt, "field 'bindingCodeBnt'", Button.class);
    bindingCodeBntClickView = view;
    // DebouncingOnClickListener folds rapid repeated taps into one doClick, so a quick double tap
    // on the code button yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bingding_phone, "field 'bingdingPhone' and method 'onViewClicked'");
    target.bingdingPhone = Utils.castView(view, R.id.bingding_phone, "field 'bingdingPhone'", TextView.class);
    bingdingPhoneClickView = view;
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
    // A second unbind finds target already null and throws here rather than calling
    // setOnClickListener on click views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindingPhone = null;
    target.bindingCode = null;
    target.bindingCodeBnt = null;
    target.bingdingPhone = null;

    bindingCodeBntClickView.setOnClickListener(null);
    bindingCodeBntClickView = null;
    bingdingPhoneClickView.setOnClickListener(null);
    bingdingPhoneClickView = null;

    this.target = null;
  }
}
