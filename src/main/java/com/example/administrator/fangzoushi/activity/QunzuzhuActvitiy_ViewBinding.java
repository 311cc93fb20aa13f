/*
 * Binds QunzuzhuActvitiy's addLei icon, homeZu text and imgZhuye image by id, each cast to its
 * field's type. No listeners are set here; the activity attaches the addLei click itself. unbind
 * nulls the three fields and then the target, so a second unbind throws.
 */
package com.example.administrator.fangzoushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.fangzoushi.R;

public class QunzuzhuActvitiy_ViewBinding<T extends QunzuzhuActvitiy> implements Unbinder {
  protected T target;

  @UiThread
  public QunzuzhuActvitiy_ViewBinding(T target, View source) {
    this.target = target;

    target.addLei = Utils.findRequiredViewAsType(source, R.id.add_lei, "field 'addLei'", ImageView.class);
    target.homeZu = Utils.findRequiredViewAsType(source, R.id.home_zu, "field 'homeZu'", TextView.class);
    target.imgZhuye = Utils.findRequiredViewAsType(source, R.id.img_zhuye, "field 'imgZhuye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addLei = null;
    target.homeZu = null;
    target.imgZhuye = null;

    this.target = null;
  }
}
