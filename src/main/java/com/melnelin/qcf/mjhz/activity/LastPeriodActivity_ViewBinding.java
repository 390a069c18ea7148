/*
 * Binds LastPeriodActivity's continue button and wheel picker and routes the button's clicks to
 * its onViewClicked; unbind clears both fields and the listener, and throws if run twice.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.widget.WheelPicker;

public class LastPeriodActivity_ViewBinding implements Unbinder {
  private LastPeriodActivity target;

  private View view7f0803a7;

  public LastPeriodActivity_ViewBinding(LastPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LastPeriodActivity_ViewBinding(final LastPeriodActivity target, View source) {
    this.target = target;

    View view;
    // The button is both a field and a click source, so it is found once, then cast, and the same
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onViewClicked'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    view7f0803a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent, so the picker can be bound after the listener is set.
    target.wheelpicker = Utils.findRequiredViewAsType(source, R.id.wheelpicker, "field 'wheelpicker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    LastPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_continue = null;
    target.wheelpicker = null;

    view7f0803a7.setOnClickListener(null);
    // Nulling the stored view drops the last reference this binding holds.
    view7f0803a7 = null;
  }
}
