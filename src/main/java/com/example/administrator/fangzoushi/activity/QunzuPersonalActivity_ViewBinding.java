/*
 * Binds QunzuPersonalActivity's views. Each view is looked up by id, cast to the field's type and
 * stored in the activity. The description strings name the field and method involved when a
 * required view is missing from the layout. The fence and stay rows get debounced listeners that
 * call onViewClicked, and those two views are kept so unbind can detach them. unbind clears every
 * field and then the target, so a second call throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class QunzuPersonalActivity_ViewBinding<T extends QunzuPersonalActivity> implements Unbinder {
  protected T target;

  /**
   * Fence row, kept so unbind can remove its click listener.
   */
  private View view2131231301;

  /**
   * Stay row, kept for the same reason.
   */
  private View view2131231325;

  @UiThread
  public QunzuPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.renyuanRecy = Utils.findRequiredViewAsType(source, R.id.renyuan_recy, "field 'renyuanRecy'", RecyclerView.class);
    target.qunName = Utils.findRequiredViewAsType(source, R.id.qun_name, "field 'qunName'", LinearLayout.class);
    // Looked up and cast in two steps, because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.weilan_guanli, "field 'weilanGuanli' and method 'onViewClicked'");
    target.weilanGuanli = Utils.castView(view, R.id.weilan_guanli, "field 'weilanGuanli'", LinearLayout.class);
    view2131231301 = view;
    // The debouncing listener turns a quick burst of taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yichang_tingliu, "field 'yichangTingliu' and method 'onViewClicked'");
    target.yichangTingliu = Utils.castView(view, R.id.yichang_tingliu, "field 'yichangTingliu'", LinearLayout.class);
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addShebei = Utils.findRequiredViewAsType(source, R.id.add_shebei, "field 'addShebei'", TextView.class);
    target.shebeiRecy = Utils.findRequiredViewAsType(source, R.id.shebei_recy, "field 'shebeiRecy'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shebeiView = Utils.findRequiredViewAsType(source, R.id.shebei_view, "field 'shebeiView'", LinearLayout.class);
    target.tuichu = Utils.findRequiredViewAsType(source, R.id.tuichu, "field 'tuichu'", LinearLayout.class);
    target.quanbu = Utils.findRequiredViewAsType(source, R.id.quanbu, "field 'quanbu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renyuanRecy = null;
    target.qunName = null;
    target.weilanGuanli = null;
    target.yichangTingliu = null;
    target.addShebei = null;
    target.shebeiRecy = null;
    target.name = null;
    target.shebeiView = null;
    target.tuichu = null;
    target.quanbu = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;

    this.target = null;
  }
}
