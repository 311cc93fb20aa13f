/*
 * Connects AddshebeiActivity's annotated fields to views under source and routes taps on four of
 * them to its onViewClicked. The constructor finds each view by id, fails if it is absent, casts
 * it to the field's type, and keeps each clickable view in a private field. unbind later uses
 * those fields to remove the listeners and nulls every bound field; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class AddshebeiActivity_ViewBinding<T extends AddshebeiActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131231227;

  private View view2131231228;

  private View view2131231331;

  private View view2131230772;

  @UiThread
  public AddshebeiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_atart, "field 'timeAtart' and method 'onViewClicked'");
    target.timeAtart = Utils.castView(view, R.id.time_atart, "field 'timeAtart'", LinearLayout.class);
    view2131231227 = view;
    // Taps pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_end, "field 'timeEnd' and method 'onViewClicked'");
    target.timeEnd = Utils.castView(view, R.id.time_end, "field 'timeEnd'", LinearLayout.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhouqi, "field 'zhouqi' and method 'onViewClicked'");
    target.zhouqi = Utils.castView(view, R.id.zhouqi, "field 'zhouqi'", LinearLayout.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baocun, "field 'baocun' and method 'onViewClicked'");
    target.baocun = Utils.castView(view, R.id.baocun, "field 'baocun'", TextView.class);
    view2131230772 = view;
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
    // target is nulled at the end of unbind, so a null here means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text1 = null;
    target.timeAtart = null;
    target.text2 = null;
    target.timeEnd = null;
    target.text3 = null;
    target.zhouqi = null;
    target.baocun = null;

    // Listeners are cleared on the stored views rather than through target, whose fields were just
    // nulled, so the views no longer call into the activity.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;

    // Clearing target last is what makes a second unbind hit the guard above.
    this.target = null;
  }
}
