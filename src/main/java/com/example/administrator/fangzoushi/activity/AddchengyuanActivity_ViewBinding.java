/*
 * Binds eight views of AddchengyuanActivity from a source view. The saoma, shuru, saoyisao and
 * shuru_lin views also get debouncing click listeners that all call onViewClicked. twoLine,
 * oneLine, saomaLin and shebeiShuru are only looked up and cast. unbind sets every field to null
 * and detaches the four listeners, and a second call throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class AddchengyuanActivity_ViewBinding<T extends AddchengyuanActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View saomaView;
  private View shuruView;
  private View saoyisaoView;
  private View shuruLinView;

  @UiThread
  public AddchengyuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text names both the field and the click method, and a missing id is reported with it
    // when the lookup throws.
    view = Utils.findRequiredView(source, R.id.saoma, "field 'saoma' and method 'onViewClicked'");
    target.saoma = Utils.castView(view, R.id.saoma, "field 'saoma'", TextView.class);
    saomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuru, "field 'shuru' and method 'onViewClicked'");
    target.shuru = Utils.castView(view, R.id.shuru, "field 'shuru'", TextView.class);
    shuruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.twoLine = Utils.findRequiredViewAsType(source, R.id.two_line, "field 'twoLine'", TextView.class);
    target.oneLine = Utils.findRequiredViewAsType(source, R.id.one_line, "field 'oneLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saoyisao, "field 'saoyisao' and method 'onViewClicked'");
    target.saoyisao = Utils.castView(view, R.id.saoyisao, "field 'saoyisao'", LinearLayout.class);
    saoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saomaLin = Utils.findRequiredViewAsType(source, R.id.saoma_lin, "field 'saomaLin'", LinearLayout.class);
    // The input panel is bound both as the shuruLin field and as a click source, and a tap on it
    // submits the typed ID.
    view = Utils.findRequiredView(source, R.id.shuru_lin, "field 'shuruLin' and method 'onViewClicked'");
    target.shuruLin = Utils.castView(view, R.id.shuru_lin, "field 'shuruLin'", LinearLayout.class);
    shuruLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shebeiShuru = Utils.findRequiredViewAsType(source, R.id.shebei_shuru, "field 'shebeiShuru'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saoma = null;
    target.shuru = null;
    target.twoLine = null;
    target.oneLine = null;
    target.saoyisao = null;
    target.saomaLin = null;
    target.shuruLin = null;
    target.shebeiShuru = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    saomaView.setOnClickListener(null);
    saomaView = null;
    shuruView.setOnClickListener(null);
    shuruView = null;
    saoyisaoView.setOnClickListener(null);
    saoyisaoView = null;
    shuruLinView.setOnClickListener(null);
    shuruLinView = null;

    this.target = null;
  }
}
