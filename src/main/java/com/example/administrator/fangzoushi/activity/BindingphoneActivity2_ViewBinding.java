/*
 * Binds the phone-binding screen's views into BindingphoneActivity2 fields and routes clicks on
 * two of them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * required view by id in source and casts it, so a layout that lacks one of these ids, or holds
 * the wrong widget type under it, fails right there. The two clickable views are also kept in this
 * object because unbind needs them to detach the listeners. unbind may run only once; a second
 * call throws.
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

public class BindingphoneActivity2_ViewBinding<T extends BindingphoneActivity2> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; null here is what marks the bindings as
   * already cleared.
   */
  protected T target;

  private View bindingCodeBntClickView;

  private View bingdingPhoneClickView;

  @UiThread
  public BindingphoneActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'loginPhone'", EditText.class);
    target.bindingCode = Utils.findRequiredViewAsType(source, R.id.binding_code, "field 'bindingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.binding_code_bnt, "field 'bindingCodeBnt' and method 'onViewClicked'");
    target.bindingCodeBnt = Utils.castView(view, R.id.binding_code_bnt, "field 'bindingCodeBnt'", TextView.class);
    bindingCodeBntClickView = view;
    // Both listeners call the same onViewClicked, so the activity tells the two views apart by the
    // View it receives.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhone = null;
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
