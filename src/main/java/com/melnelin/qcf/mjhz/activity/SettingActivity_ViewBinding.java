/*
 * Does by hand what ButterKnife does for SettingActivity. The constructor looks up every needed
 * view in the given root, stores thirteen of them in the activity's fields, and gives ten
 * clickable views a debouncing listener that calls onViewClicked. unbind() nulls the same thirteen
 * fields and removes those ten listeners. Each clickable view is also kept in a private field here
 * so its listener can be found again. Any change to the layout ids or view types has to be matched
 * here.
 */
package com.melnelin.qcf.mjhz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelin.qcf.mjhz.R;
import com.ms.banner.Banner;
import com.suke.widget.SwitchButton;

/**
 * Connects SettingActivity's rows, switch and markers; the back arrow and the rows go to
 * onViewClicked. unbind() reverses it.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is what the second-call check tests.
   */
  private SettingActivity target;

  /**
   * Each View field below holds one clicked view for unbind(), in the order the constructor binds
   * them.
   */
  private View ivStatusBackView;

  private View rlSettingMyStatusView;

  private View rlSettingPwdView;

  private View rlSettingMoreView;

  private View rlSettingFeedbackView;

  private View rlSettingScoreView;

  private View rlSettingShareView;

  private View rlSettingInvitedView;

  private View cslSettingProView;

  private View ivMoreAppCloseView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, at bind time.
    // The back arrow has no field; its view is kept only to drop its listener in unbind().
    view = Utils.findRequiredView(source, R.id.iv_status_back, "method 'onViewClicked'");
    ivStatusBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner and the ad image are bound as fields only; no click is attached.
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    target.iv_more_app_ad = Utils.findRequiredViewAsType(source, R.id.iv_more_app_ad, "field 'iv_more_app_ad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_my_status, "field 'rl_setting_my_status' and method 'onViewClicked'");
    target.rl_setting_my_status = Utils.castView(view, R.id.rl_setting_my_status, "field 'rl_setting_my_status'", RelativeLayout.class);
    rlSettingMyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_pwd, "field 'rl_setting_pwd' and method 'onViewClicked'");
    target.rl_setting_pwd = Utils.castView(view, R.id.rl_setting_pwd, "field 'rl_setting_pwd'", RelativeLayout.class);
    rlSettingPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id rl_setting_more feeds the field rly_moreapp; the quoted text names the field in the
    // exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_setting_more, "field 'rly_moreapp' and method 'onViewClicked'");
    // castView throws when the view is not a ConstraintLayout, so the layout and this type must
    // agree.
    target.rly_moreapp = Utils.castView(view, R.id.rl_setting_more, "field 'rly_moreapp'", ConstraintLayout.class);
    rlSettingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_feedback, "field 'rl_setting_feedback' and method 'onViewClicked'");
    target.rl_setting_feedback = Utils.castView(view, R.id.rl_setting_feedback, "field 'rl_setting_feedback'", RelativeLayout.class);
    rlSettingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "field 'rl_setting_score' and method 'onViewClicked'");
    target.rl_setting_score = Utils.castView(view, R.id.rl_setting_score, "field 'rl_setting_score'", RelativeLayout.class);
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_share, "field 'rl_setting_share' and method 'onViewClicked'");
    target.rl_setting_share = Utils.castView(view, R.id.rl_setting_share, "field 'rl_setting_share'", RelativeLayout.class);
    rlSettingShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "field 'rl_setting_invited' and method 'onViewClicked'");
    // Unlike the other rows, the invited row is a ConstraintLayout, and the field's type has to
    // match.
    target.rl_setting_invited = Utils.castView(view, R.id.rl_setting_invited, "field 'rl_setting_invited'", ConstraintLayout.class);
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reminder switch is bound as a field only; no click listener is set on it here.
    target.switch_reminder = Utils.findRequiredViewAsType(source, R.id.switch_reminder, "field 'switch_reminder'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marker is a field only, with no click.
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    // The close button of the more-apps card also reports to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_more_app_close, "field 'iv_more_app_close' and method 'onViewClicked'");
    target.iv_more_app_close = Utils.castView(view, R.id.iv_more_app_close, "field 'iv_more_app_close'", ImageView.class);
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
    SettingActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding none of these views.
    target.banner_more = null;
    target.iv_more_app_ad = null;
    target.rl_setting_my_status = null;
    target.rl_setting_pwd = null;
    target.rly_moreapp = null;
    target.rl_setting_feedback = null;
    target.rl_setting_score = null;
    target.rl_setting_share = null;
    target.rl_setting_invited = null;
    target.switch_reminder = null;
    target.csl_setting_pro = null;
    target.red_point = null;
    target.iv_more_app_close = null;

    // Each listener is an anonymous class that captures target, so removing them releases the
    // activity from the views.
    ivStatusBackView.setOnClickListener(null);
    ivStatusBackView = null;
    rlSettingMyStatusView.setOnClickListener(null);
    rlSettingMyStatusView = null;
    rlSettingPwdView.setOnClickListener(null);
    rlSettingPwdView = null;
    rlSettingMoreView.setOnClickListener(null);
    rlSettingMoreView = null;
    rlSettingFeedbackView.setOnClickListener(null);
    rlSettingFeedbackView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingShareView.setOnClickListener(null);
    rlSettingShareView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    ivMoreAppCloseView.setOnClickListener(null);
    ivMoreAppCloseView = null;
  }
}
