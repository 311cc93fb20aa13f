/*
 * Binds the views of MsgFragment by id, routes taps on the two tab views to onViewClicked, and
 * clears all of these links again in unbind. It must be built with the fragment's inflated view
 * before the fragment uses its fields.
 */
package com.example.administrator.fangzoushi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the two clickable views so that unbind can detach their listeners.
   */
  private View view2131230761;

  private View view2131231322;

  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.anquan, "field 'anquan' and method 'onViewClicked'");
    target.anquan = Utils.castView(view, R.id.anquan, "field 'anquan'", TextView.class);
    view2131230761 = view;
    // The debouncing listener guards against rapid repeat taps before forwarding the tap to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xitong, "field 'xitong' and method 'onViewClicked'");
    target.xitong = Utils.castView(view, R.id.xitong, "field 'xitong'", TextView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields. No listener is set on them.
    target.anquanLin = Utils.findRequiredViewAsType(source, R.id.anquan_lin, "field 'anquanLin'", LinearLayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", SwipeRecyclerView.class);
    target.recyView2 = Utils.findRequiredViewAsType(source, R.id.recy_view2, "field 'recyView2'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.anquan = null;
    target.xitong = null;
    target.anquanLin = null;
    target.recyView = null;
    target.recyView2 = null;
    target.mRefreshLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;

    this.target = null;
  }
}
