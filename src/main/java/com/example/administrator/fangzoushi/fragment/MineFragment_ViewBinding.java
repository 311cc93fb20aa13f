/*
 * Connects MineFragment's bound fields and its onViewClicked handler to the views of the layout.
 * The constructor looks up each bound id in source, then casts and assigns the view. It gives
 * bianji, shezhi, wenti and yingyong a debouncing listener that forwards to onViewClicked. The
 * four view fields keep those clickable views so unbind can detach their listeners. unbind nulls
 * every target field, clears the listeners and drops target; a second call throws
 * IllegalStateException.
 */
package com.example.administrator.fangzoushi.fragment;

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

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Holds a clickable view only so unbind can remove its listener.
   */
  private View view2131230776;

  private View view2131231166;

  private View view2131231307;

  private View view2131231327;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing or the view has the wrong type, so the
    // layout and these fields must stay in step.
    target.mineImg = Utils.findRequiredViewAsType(source, R.id.mine_img, "field 'mineImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onViewClicked'");
    target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
    view2131230776 = view;
    // Rapid repeat clicks are filtered before the click is forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shezhi, "field 'shezhi' and method 'onViewClicked'");
    target.shezhi = Utils.castView(view, R.id.shezhi, "field 'shezhi'", LinearLayout.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenti, "field 'wenti' and method 'onViewClicked'");
    target.wenti = Utils.castView(view, R.id.wenti, "field 'wenti'", LinearLayout.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingyong, "field 'yingyong' and method 'onViewClicked'");
    target.yingyong = Utils.castView(view, R.id.yingyong, "field 'yingyong'", LinearLayout.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ceshji = Utils.findRequiredViewAsType(source, R.id.ceshji, "field 'ceshji'", TextView.class);
    target.shebei = Utils.findRequiredViewAsType(source, R.id.shebei, "field 'shebei'", LinearLayout.class);
    target.weilan = Utils.findRequiredViewAsType(source, R.id.weilan, "field 'weilan'", LinearLayout.class);
    target.yichang = Utils.findRequiredViewAsType(source, R.id.yichang, "field 'yichang'", LinearLayout.class);
    target.tongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi, "field 'tongzhi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineImg = null;
    target.bianji = null;
    target.name = null;
    target.qianming = null;
    target.shezhi = null;
    target.wenti = null;
    target.yingyong = null;
    target.ceshji = null;
    target.shebei = null;
    target.weilan = null;
    target.yichang = null;
    target.tongzhi = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer hold it.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;

    this.target = null;
  }
}
