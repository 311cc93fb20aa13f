/*
 * Binds MainActivity's container and its three tab buttons from a source view, and sends each
 * button's clicks to onViewClicked through a debouncing listener. unbind undoes this and can run
 * only once.
 */
package com.example.administrator.fangzoushi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners set here.
   */
  private View homeView;
  private View shequView;
  private View mineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing from the source or the view has the wrong
    // type; the text names the field in that error.
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", TextView.class);
    homeView = view;
    // The debouncing listener ignores further clicks until the main looper re-enables it, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shequ, "field 'shequ' and method 'onViewClicked'");
    target.shequ = Utils.castView(view, R.id.shequ, "field 'shequ'", TextView.class);
    shequView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "field 'mine' and method 'onViewClicked'");
    target.mine = Utils.castView(view, R.id.mine, "field 'mine'", TextView.class);
    mineView = view;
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
    // target is set to null at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragment = null;
    target.home = null;
    target.shequ = null;
    target.mine = null;

    homeView.setOnClickListener(null);
    homeView = null;
    shequView.setOnClickListener(null);
    shequView = null;
    mineView.setOnClickListener(null);
    mineView = null;

    this.target = null;
  }
}
