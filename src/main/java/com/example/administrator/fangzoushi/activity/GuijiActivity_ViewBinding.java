/*
 * Connects GuijiActivity's annotated fields to the views of its layout and routes clicks on the
 * two arrow views to onViewClicked. The constructor fills every field by id, and ButterKnife's
 * findRequired helpers throw if a view is missing or has the wrong type. The two clicked views are
 * also kept here so that unbind can detach their listeners and clear every field, after which this
 * binding cannot be used again.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class GuijiActivity_ViewBinding<T extends GuijiActivity> implements Unbinder {
  protected T target;

  /**
   * The arrow views are held only so that unbind can remove their click listeners.
   */
  private View view2131231337;

  private View view2131231328;

  @UiThread
  public GuijiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyGuiji = Utils.findRequiredViewAsType(source, R.id.recy_guiji, "field 'recyGuiji'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zuo, "field 'zuo' and method 'onViewClicked'");
    target.zuo = Utils.castView(view, R.id.zuo, "field 'zuo'", ImageView.class);
    view2131231337 = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a fast double tap may
    // move the day only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.you, "field 'you' and method 'onViewClicked'");
    target.you = Utils.castView(view, R.id.you, "field 'you'", ImageView.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyGuiji = null;
    target.zuo = null;
    target.day = null;
    target.you = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.linView = null;
    target.img = null;

    // The listeners are removed so that the views no longer refer back to the activity.
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;

    this.target = null;
  }
}
