/*
 * Connects LoginActivity's six annotated fields to views in its layout and routes taps on the
 * code, login, WeChat and QQ views to onViewClicked. Each of those four views is also kept in a
 * field of its own so unbind can remove its listener. unbind clears the activity's fields,
 * detaches the four listeners and finally drops the target, so a second call throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the same view and detach its listener.
   */
  private View loginCodeBntClickView;

  private View loginBntClickView;

  private View loginWeiClickView;

  private View loginQqClickView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up, cast into the activity's field, then given a
    // listener.
    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener.
    view = Utils.findRequiredView(source, R.id.login_code_bnt, "field 'loginCodeBnt' and method 'onViewClicked'");
    target.loginCodeBnt = Utils.castView(view, R.id.login_code_bnt, "field 'loginCodeBnt'", Button.class);
    loginCodeBntClickView = view;
    // DebouncingOnClickListener ignores a tap that follows too closely on one it has just handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bnt, "field 'loginBnt' and method 'onViewClicked'");
    target.loginBnt = Utils.castView(view, R.id.login_bnt, "field 'loginBnt'", TextView.class);
    loginBntClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wei, "field 'loginWei' and method 'onViewClicked'");
    target.loginWei = Utils.castView(view, R.id.login_wei, "field 'loginWei'", TextView.class);
    loginWeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", TextView.class);
    loginQqClickView = view;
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
    // unbind may run only once; after the final line clears target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhone = null;
    target.loginCode = null;
    target.loginCodeBnt = null;
    target.loginBnt = null;
    target.loginWei = null;
    target.loginQq = null;

    // Removing the listeners drops the views' reference to the activity, which each anonymous
    // listener holds through the captured target.
    loginCodeBntClickView.setOnClickListener(null);
    loginCodeBntClickView = null;
    loginBntClickView.setOnClickListener(null);
    loginBntClickView = null;
    loginWeiClickView.setOnClickListener(null);
    loginWeiClickView = null;
    loginQqClickView.setOnClickListener(null);
    loginQqClickView = null;

    this.target = null;
  }
}
