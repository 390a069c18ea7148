/*
 * Binds HomeActivity's three tab radio buttons, viewTag and the update image to its fields. Clicks
 * on the three tab layouts are sent to its onViewClicked. The layouts are kept in fields so unbind
 * can detach their listeners. unbind also nulls the activity's fields and throws if called a
 * second time.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Holds the general-tab layout so unbind can remove its listener; the other two view fields do
   * the same for home and settings.
   */
  private View view7f08020d;

  private View view7f080217;

  private View view7f080219;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so ids are searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_general = Utils.findRequiredViewAsType(source, R.id.rbt_main_general, "field 'rbt_main_general'", RadioButton.class);
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    // viewTag is bound as a plain View with no cast, matching its declared type in the activity.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The radio buttons get no listeners; only the rl_main_* layouts do, so a tap anywhere in a
    // tab cell reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_main_general, "method 'onViewClicked'");
    view7f08020d = view;
    // The debouncing listener drops a tap that follows another too quickly, which keeps rapid taps
    // from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbt_main_home = null;
    target.rbt_main_general = null;
    target.rbt_main_setting = null;
    target.viewTag = null;
    target.iv_new_update = null;

    view7f08020d.setOnClickListener(null);
    view7f08020d = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
  }
}
