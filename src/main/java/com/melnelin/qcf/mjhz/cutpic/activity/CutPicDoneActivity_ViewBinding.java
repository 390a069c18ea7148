/*
 * Binds the home text and preview image of CutPicDoneActivity and routes clicks on the home text
 * to onViewClicked. The home view is also kept in its own field, so unbind can detach its listener
 * after the target's fields are nulled.
 */
package com.melnelin.qcf.mjhz.cutpic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;

public class CutPicDoneActivity_ViewBinding implements Unbinder {
  private CutPicDoneActivity target;

  private View homeView;

  public CutPicDoneActivity_ViewBinding(CutPicDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CutPicDoneActivity_ViewBinding(final CutPicDoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onViewClicked'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    homeView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
  }

  @Override
  public void unbind() {
    CutPicDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;
    target.iv_screen = null;

    // Removing the listener drops the anonymous class's reference to the activity captured as
    // target.
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
