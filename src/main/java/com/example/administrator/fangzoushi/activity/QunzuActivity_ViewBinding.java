/*
 * Binds QunzuActivity's view fields to the views with the same ids in the source view. Clicks on
 * seven of those views are routed to its onViewClicked method, and unbind reverses both steps. The
 * constructor keeps a reference to each clickable view so unbind can still remove its listener
 * after the target's fields are cleared. Only one unbind is allowed: a second call finds target
 * already null and throws IllegalStateException.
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

public class QunzuActivity_ViewBinding<T extends QunzuActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, where it also serves as the marker that bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These references are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View qunNameViewRef;

  private View qunErweimaViewRef;

  private View weilanGuanliViewRef;

  private View jinjiZhaungtaiViewRef;

  private View yichangTingliuViewRef;

  private View tongzhiShezhiViewRef;

  private View addShebeiViewRef;

  @UiThread
  public QunzuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.renyuanRecy = Utils.findRequiredViewAsType(source, R.id.renyuan_recy, "field 'renyuanRecy'", RecyclerView.class);
    // The lookup and the cast are split because the same view is needed twice: once for the field
    // and once for the click listener.
    view = Utils.findRequiredView(source, R.id.qun_name, "field 'qunName' and method 'onViewClicked'");
    target.qunName = Utils.castView(view, R.id.qun_name, "field 'qunName'", LinearLayout.class);
    qunNameViewRef = view;
    // The debouncing listener ignores a tap that arrives before a reset posted by the previous tap
    // has run. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qun_erweima, "field 'qunErweima' and method 'onViewClicked'");
    target.qunErweima = Utils.castView(view, R.id.qun_erweima, "field 'qunErweima'", LinearLayout.class);
    qunErweimaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weilan_guanli, "field 'weilanGuanli' and method 'onViewClicked'");
    target.weilanGuanli = Utils.castView(view, R.id.weilan_guanli, "field 'weilanGuanli'", LinearLayout.class);
    weilanGuanliViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinji_zhaungtai, "field 'jinjiZhaungtai' and method 'onViewClicked'");
    target.jinjiZhaungtai = Utils.castView(view, R.id.jinji_zhaungtai, "field 'jinjiZhaungtai'", LinearLayout.class);
    jinjiZhaungtaiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yichang_tingliu, "field 'yichangTingliu' and method 'onViewClicked'");
    target.yichangTingliu = Utils.castView(view, R.id.yichang_tingliu, "field 'yichangTingliu'", LinearLayout.class);
    yichangTingliuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongzhi_shezhi, "field 'tongzhiShezhi' and method 'onViewClicked'");
    target.tongzhiShezhi = Utils.castView(view, R.id.tongzhi_shezhi, "field 'tongzhiShezhi'", LinearLayout.class);
    tongzhiShezhiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This listener is replaced by the one QunzuActivity sets on the same view in onCreate after
    // binding.
    view = Utils.findRequiredView(source, R.id.add_shebei, "field 'addShebei' and method 'onViewClicked'");
    target.addShebei = Utils.castView(view, R.id.add_shebei, "field 'addShebei'", TextView.class);
    addShebeiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no click routing.
    target.shebeiRecy = Utils.findRequiredViewAsType(source, R.id.shebei_recy, "field 'shebeiRecy'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shebeiView = Utils.findRequiredViewAsType(source, R.id.shebei_view, "field 'shebeiView'", LinearLayout.class);
    target.jiesanqun = Utils.findRequiredViewAsType(source, R.id.jiesanqun, "field 'jiesanqun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the view references that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no references to the views.
    target.renyuanRecy = null;
    target.qunName = null;
    target.qunErweima = null;
    target.weilanGuanli = null;
    target.jinjiZhaungtai = null;
    target.yichangTingliu = null;
    target.tongzhiShezhi = null;
    target.addShebei = null;
    target.shebeiRecy = null;
    target.name = null;
    target.shebeiView = null;
    target.jiesanqun = null;

    // Removing each listener drops the anonymous listener, which captures target, from the view
    // before the reference is cleared.
    qunNameViewRef.setOnClickListener(null);
    qunNameViewRef = null;
    qunErweimaViewRef.setOnClickListener(null);
    qunErweimaViewRef = null;
    weilanGuanliViewRef.setOnClickListener(null);
    weilanGuanliViewRef = null;
    jinjiZhaungtaiViewRef.setOnClickListener(null);
    jinjiZhaungtaiViewRef = null;
    yichangTingliuViewRef.setOnClickListener(null);
    yichangTingliuViewRef = null;
    tongzhiShezhiViewRef.setOnClickListener(null);
    tongzhiShezhiViewRef = null;
    addShebeiViewRef.setOnClickListener(null);
    addShebeiViewRef = null;

    this.target = null;
  }
}
