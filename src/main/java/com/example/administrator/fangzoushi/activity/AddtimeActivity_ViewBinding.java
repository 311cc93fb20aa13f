/*
 * Binds AddtimeActivity's six fields to views under source and forwards taps on its three row
 * layouts to onViewClicked. Each label is found and cast in one step. Each row is found, cast,
 * stored in a private field and given a listener. unbind clears the six fields, detaches the three
 * listeners and nulls target, so a second call throws IllegalStateException.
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

public class AddtimeActivity_ViewBinding<T extends AddtimeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on the start_time row; the next two
   * fields do the same for end_time and xingqi_time.
   */
  private View view2131231193;

  private View view2131230856;

  private View view2131231321;

  @UiThread
  public AddtimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.timeAtart = Utils.findRequiredViewAsType(source, R.id.time_atart, "field 'timeAtart'", TextView.class);
    // The description string names both the field and the click method in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", LinearLayout.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'timeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", LinearLayout.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeXingqi = Utils.findRequiredViewAsType(source, R.id.time_xingqi, "field 'timeXingqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xingqi_time, "field 'xingqiTime' and method 'onViewClicked'");
    target.xingqiTime = Utils.castView(view, R.id.xingqi_time, "field 'xingqiTime'", LinearLayout.class);
    view2131231321 = view;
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
    // Guards against a second unbind, detected by target having been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeAtart = null;
    target.startTime = null;
    target.timeEnd = null;
    target.endTime = null;
    target.timeXingqi = null;
    target.xingqiTime = null;

    // Listeners are cleared through these stored views, because target's fields were nulled just
    // above.
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;

    this.target = null;
  }
}
