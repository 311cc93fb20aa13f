/*
 * Connects an EditMsgActivity to its layout: the constructor fills each bound field from the
 * source view, failing through Utils when a required view is absent or of another type. It also
 * routes clicks on the qun_erweima row to target.onViewClicked with a debouncing listener. unbind
 * clears all eight fields, detaches that listener and drops the target, so it can run only once.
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

import com.example.administrator.fangzoushi.R;

public class EditMsgActivity_ViewBinding<T extends EditMsgActivity> implements Unbinder {
  protected T target;

  /**
   * The one view given a listener here; unbind needs it to remove that listener.
   */
  private View view2131231099;

  @UiThread
  public EditMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ImageView.class);
    target.mingzi = Utils.findRequiredViewAsType(source, R.id.mingzi, "field 'mingzi'", EditText.class);
    target.xingbie = Utils.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    // Looked up as a plain View first so the same instance can take both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.qun_erweima, "field 'qunErweima' and method 'onViewClicked'");
    target.qunErweima = Utils.castView(view, R.id.qun_erweima, "field 'qunErweima'", LinearLayout.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.shoujihao = Utils.findRequiredViewAsType(source, R.id.shoujihao, "field 'shoujihao'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", EditText.class);
    target.loginBnt = Utils.findRequiredViewAsType(source, R.id.login_bnt, "field 'loginBnt'", TextView.class);
    target.xinbeLin = Utils.findRequiredViewAsType(source, R.id.xinbe_lin, "field 'xinbeLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.touxiang = null;
    target.mingzi = null;
    target.xingbie = null;
    target.qunErweima = null;
    target.shoujihao = null;
    target.qianming = null;
    target.loginBnt = null;
    target.xinbeLin = null;

    view2131231099.setOnClickListener(null);
    view2131231099 = null;

    this.target = null;
  }
}
