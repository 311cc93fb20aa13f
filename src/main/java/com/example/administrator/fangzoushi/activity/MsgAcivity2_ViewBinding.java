/*
 * Assigns MsgAcivity2's avatar, name and phone fields from the view tree and clears them on
 * unbind. The target is dropped last, so a second unbind throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class MsgAcivity2_ViewBinding<T extends MsgAcivity2> implements Unbinder {
  protected T target;

  @UiThread
  public MsgAcivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from the layout or belongs to a view of
    // another type.
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msgImg'", ImageView.class);
    target.msgName = Utils.findRequiredViewAsType(source, R.id.msg_name, "field 'msgName'", TextView.class);
    target.msgPhone = Utils.findRequiredViewAsType(source, R.id.msg_phone, "field 'msgPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.msgImg = null;
    target.msgName = null;
    target.msgPhone = null;

    this.target = null;
  }
}
