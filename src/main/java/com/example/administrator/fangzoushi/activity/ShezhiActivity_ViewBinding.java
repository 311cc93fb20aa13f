/*
 * Binds ShezhiActivity's eight view fields by id. It also gives three of the rows debounced click
 * listeners that call onViewClicked with the clicked view. Those three views are kept in fields of
 * the binding, so unbind can remove their listeners after the activity's fields are cleared.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class ShezhiActivity_ViewBinding<T extends ShezhiActivity> implements Unbinder {
  protected T target;

  /**
   * The binding keeps its own reference to each clickable view. unbind sets the activity's fields
   * to null first and still needs these views to remove the listeners.
   */
  private View zhuyeLinClickView;

  private View qicnhguClickView;

  private View meLinClickView;

  @UiThread
  public ShezhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: found once, cast into the field, then
    // given a listener.
    View view;
    target.tuidong1 = Utils.findRequiredViewAsType(source, R.id.tuidong1, "field 'tuidong1'", ImageView.class);
    target.tuidong = Utils.findRequiredViewAsType(source, R.id.tuidong, "field 'tuidong'", ImageView.class);
    // The lookup text names both the field and the method, so a missing id shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.zhuye_lin, "field 'zhuyeLin' and method 'onViewClicked'");
    target.zhuyeLin = Utils.castView(view, R.id.zhuye_lin, "field 'zhuyeLin'", LinearLayout.class);
    zhuyeLinClickView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // finished being handled, so one quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.huancunLin = Utils.findRequiredViewAsType(source, R.id.huancun_lin, "field 'huancunLin'", TextView.class);
    target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qicnhgu, "field 'qicnhgu' and method 'onViewClicked'");
    target.qicnhgu = Utils.castView(view, R.id.qicnhgu, "field 'qicnhgu'", LinearLayout.class);
    qicnhguClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_lin, "field 'meLin' and method 'onViewClicked'");
    target.meLin = Utils.castView(view, R.id.me_lin, "field 'meLin'", LinearLayout.class);
    meLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The logout text is only assigned here. The activity sets its click listener itself.
    target.unloginText = Utils.findRequiredViewAsType(source, R.id.unlogin_text, "field 'unloginText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuidong1 = null;
    target.tuidong = null;
    target.zhuyeLin = null;
    target.huancunLin = null;
    target.huancun = null;
    target.qicnhgu = null;
    target.meLin = null;
    target.unloginText = null;

    // Removing each listener lets the views stop referring to the activity through it. The view
    // references are then dropped.
    zhuyeLinClickView.setOnClickListener(null);
    zhuyeLinClickView = null;
    qicnhguClickView.setOnClickListener(null);
    qicnhguClickView = null;
    meLinClickView.setOnClickListener(null);
    meLinClickView = null;
  }
}
