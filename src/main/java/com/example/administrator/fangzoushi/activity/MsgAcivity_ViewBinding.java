/*
 * Connects MsgAcivity's avatar, name, phone and two action views to its fields and sends taps on
 * the transfer and remove views to onViewClicked. Those two views are also kept in fields of their
 * own so unbind can detach their listeners. It then clears the activity's fields and drops the
 * target, after which a second unbind throws.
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

public class MsgAcivity_ViewBinding<T extends MsgAcivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this exact view.
   */
  private View msgZhuanrangClickView;

  private View msgYichuClickView;

  @UiThread
  public MsgAcivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msgImg'", ImageView.class);
    target.msgName = Utils.findRequiredViewAsType(source, R.id.msg_name, "field 'msgName'", TextView.class);
    target.msgPhone = Utils.findRequiredViewAsType(source, R.id.msg_phone, "field 'msgPhone'", TextView.class);
    // Looked up untyped and then cast, because the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.msg_zhuanrang, "field 'msgZhuanrang' and method 'onViewClicked'");
    target.msgZhuanrang = Utils.castView(view, R.id.msg_zhuanrang, "field 'msgZhuanrang'", TextView.class);
    msgZhuanrangClickView = view;
    // The debouncing listener ignores a tap that follows too closely on one already handled, so a
    // double tap sends one transfer request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_yichu, "field 'msgYichu' and method 'onViewClicked'");
    target.msgYichu = Utils.castView(view, R.id.msg_yichu, "field 'msgYichu'", TextView.class);
    msgYichuClickView = view;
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

    target.msgImg = null;
    target.msgName = null;
    target.msgPhone = null;
    target.msgZhuanrang = null;
    target.msgYichu = null;

    // Detaching the listeners drops the views' reference to the activity through the captured
    // target.
    msgZhuanrangClickView.setOnClickListener(null);
    msgZhuanrangClickView = null;
    msgYichuClickView.setOnClickListener(null);
    msgYichuClickView = null;

    this.target = null;
  }
}
