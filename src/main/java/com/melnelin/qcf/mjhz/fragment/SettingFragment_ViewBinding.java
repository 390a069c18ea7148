/*
 * Connects SettingFragment to its layout. The constructor looks up each view by id in source,
 * fills the five view fields the fragment reads, and gives nine views click listeners that call
 * onViewClicked. Two views, the upgrade row and the more-apps row, are both fields and click
 * targets. unbind undoes all of this and can succeed only once.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.ms.banner.Banner;
import com.suke.widget.SwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind clears it, which is how a second unbind is detected.
   */
  private SettingFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  private View cslSettingProView;

  private View rlSettingMoreView;

  private View rlSettingInvitedView;

  private View rlSettingFeedbackView;

  private View rlSettingScoreView;

  private View rlSettingShareView;

  private View rlSettingMyStatusView;

  private View rlSettingPwdView;

  private View ivMoreAppCloseView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent from the layout, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    // castView checks that the found view is a ConstraintLayout before it is stored in the
    // fragment.
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly. This adds to the
    // fragment's own one-second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    target.switch_reminder = Utils.findRequiredViewAsType(source, R.id.switch_reminder, "field 'switch_reminder'", SwitchButton.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_more, "field 'rl_setting_more' and method 'onViewClicked'");
    target.rl_setting_more = Utils.castView(view, R.id.rl_setting_more, "field 'rl_setting_more'", ConstraintLayout.class);
    rlSettingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows with no field are looked up only to attach their listener.
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_feedback, "method 'onViewClicked'");
    rlSettingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_share, "method 'onViewClicked'");
    rlSettingShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_my_status, "method 'onViewClicked'");
    rlSettingMyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_pwd, "method 'onViewClicked'");
    rlSettingPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_app_close, "method 'onViewClicked'");
    ivMoreAppCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are cleared so the fragment no longer holds views from a destroyed
    // layout.
    target.csl_setting_pro = null;
    target.banner_more = null;
    target.switch_reminder = null;
    target.red_point = null;
    target.rl_setting_more = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    rlSettingMoreView.setOnClickListener(null);
    rlSettingMoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlSettingFeedbackView.setOnClickListener(null);
    rlSettingFeedbackView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingShareView.setOnClickListener(null);
    rlSettingShareView = null;
    rlSettingMyStatusView.setOnClickListener(null);
    rlSettingMyStatusView = null;
    rlSettingPwdView.setOnClickListener(null);
    rlSettingPwdView = null;
    ivMoreAppCloseView.setOnClickListener(null);
    ivMoreAppCloseView = null;
  }
}
