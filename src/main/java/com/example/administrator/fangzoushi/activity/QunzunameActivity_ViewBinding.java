/*
 * Binds the name field and the clear icon of QunzunameActivity by id. unbind nulls both fields and
 * then the target, so a second unbind throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class QunzunameActivity_ViewBinding<T extends QunzunameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QunzunameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view has the wrong type.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", EditText.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textName = null;
    target.clean = null;

    this.target = null;
  }
}
