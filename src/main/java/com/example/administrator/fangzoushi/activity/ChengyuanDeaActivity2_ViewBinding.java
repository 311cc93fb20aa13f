/*
 * Connects ChengyuanDeaActivity2's sixteen view fields to the layout and sends clicks on four rows
 * (shebi, mingchen_lin, shengri_lin and jieduan_lin) to the activity's one onViewClicked method.
 * Unlike the binding for ChengyuanDeaActivity, the name field must be an EditText. The screen also
 * carries a WheelView, the delect and baocun rows, and the quxiao, minghcne and queding text
 * views, none of which get a listener here. The four clicked views are held in fields so unbind
 * can detach them, and unbind must be called at most once.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.example.administrator.fangzoushi.R;

public class ChengyuanDeaActivity2_ViewBinding<T extends ChengyuanDeaActivity2> implements Unbinder {
  protected T target;

  /**
   * Each ClickView field holds the same view as its matching target field, so the listeners can
   * still be removed after unbind has nulled the target's fields.
   */
  private View shebiClickView;

  private View mingchenLinClickView;

  private View shengriLinClickView;

  private View jieduanLinClickView;

  @UiThread
  public ChengyuanDeaActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shebi, "field 'shebi' and method 'onViewClicked'");
    target.shebi = Utils.castView(view, R.id.shebi, "field 'shebi'", LinearLayout.class);
    shebiClickView = view;
    // All four listeners forward to the same onViewClicked, so the activity has to branch on the
    // clicked view to know which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // name is requested as an EditText, so the layout must hold an editable field under this id or
    // the cast fails at construction.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mingchen_lin, "field 'mingchenLin' and method 'onViewClicked'");
    target.mingchenLin = Utils.castView(view, R.id.mingchen_lin, "field 'mingchenLin'", LinearLayout.class);
    mingchenLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'shengri'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shengri_lin, "field 'shengriLin' and method 'onViewClicked'");
    target.shengriLin = Utils.castView(view, R.id.shengri_lin, "field 'shengriLin'", LinearLayout.class);
    shengriLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jieduan = Utils.findRequiredViewAsType(source, R.id.jieduan, "field 'jieduan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jieduan_lin, "field 'jieduanLin' and method 'onViewClicked'");
    target.jieduanLin = Utils.castView(view, R.id.jieduan_lin, "field 'jieduanLin'", LinearLayout.class);
    jieduanLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // These views are only looked up; this binding attaches no listener to them.
    target.delect = Utils.findRequiredViewAsType(source, R.id.delect, "field 'delect'", LinearLayout.class);
    target.baocun = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'baocun'", LinearLayout.class);
    target.quxiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quxiao'", TextView.class);
    target.minghcne = Utils.findRequiredViewAsType(source, R.id.minghcne, "field 'minghcne'", TextView.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so this check turns a second unbind into an IllegalStateException
    // instead of a null dereference on the already cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.shebi = null;
    target.name = null;
    target.mingchenLin = null;
    target.shengri = null;
    target.shengriLin = null;
    target.jieduan = null;
    target.jieduanLin = null;
    target.code = null;
    target.delect = null;
    target.baocun = null;
    target.quxiao = null;
    target.minghcne = null;
    target.queding = null;
    target.wheelview = null;
    target.linView = null;

    shebiClickView.setOnClickListener(null);
    shebiClickView = null;
    mingchenLinClickView.setOnClickListener(null);
    mingchenLinClickView = null;
    shengriLinClickView.setOnClickListener(null);
    shengriLinClickView = null;
    jieduanLinClickView.setOnClickListener(null);
    jieduanLinClickView = null;

    this.target = null;
  }
}
