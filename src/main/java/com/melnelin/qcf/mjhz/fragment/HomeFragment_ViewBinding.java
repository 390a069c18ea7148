/*
 * Looks up the home screen's views under the given root view, stores them in HomeFragment's
 * fields, and sends clicks from sixteen of those views to the fragment's single onViewClicked
 * method. The constructor does every lookup in one pass. Each view that is bound for a click is
 * also kept in one of this class's own fields, so unbind can later detach its listener. unbind
 * must follow the constructor and may run only once: it clears the fragment's view fields, drops
 * its own link to the fragment and removes every listener it set.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.widget.LightningView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Each instance binds one fragment to one view hierarchy; after unbind the instance cannot be
 * reused, so a new hierarchy needs a new binding.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null here is how a second unbind
   * call is detected.
   */
  private HomeFragment target;

  /**
   * The view that got a click listener for R.id.iv_home_share, kept so unbind can set that
   * listener back to null. Every *ClickView field below follows the same pattern, one per
   * clickable view.
   */
  private View shareClickView;

  private View openProClickView;

  private View dragClickView;

  private View aboutClickView;

  private View logTodayClickView;

  private View removeClickView;

  private View getClickView;

  private View periodTodayClickView;

  private View addClickView;

  private View moodlistClickView;

  private View homeLockClickView;

  private View homeLockBottomClickView;

  private View addNotClickView;

  private View closeVipClickView;

  private View freeAdClickView;

  /**
   * Kept only for its listener: the close-ad view is bound for its click and is never assigned to
   * a fragment field.
   */
  private View closeAdClickView;

  /**
   * Neither argument is null-checked: source is the root searched for every id, and target
   * receives the found views. Lookups run in the order written, so a missing id or a wrong type
   * throws and stops the constructor with the earlier fields and listeners already in place.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a click listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent; the description
    // string only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_home_share, "field 'iv_home_share' and method 'onViewClicked'");
    // castView checks the found view against ImageView before the assignment, so a layout that
    // puts a different widget under this id fails here, with a message naming the field, rather
    // than later inside the fragment.
    target.iv_home_share = Utils.castView(view, R.id.iv_home_share, "field 'iv_home_share'", ImageView.class);
    // Remembered so that unbind can remove the listener set on the next line.
    shareClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, which keeps
    // rapid repeat taps from running the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same onViewClicked and passes the clicked
        // view, so the fragment must tell the sources apart by that view, for example by its id.
        // The listener captures the constructor's target parameter, not the field, so clearing
        // this.target alone would not stop these calls.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_pro, "field 'iv_open_pro' and method 'onViewClicked'");
    target.iv_open_pro = Utils.castView(view, R.id.iv_open_pro, "field 'iv_open_pro'", ImageView.class);
    openProClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or changed by the fragment, never clicked through this class, use
    // findRequiredViewAsType, which does the lookup and the type check in one call and keeps no
    // local reference.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // The field name does not follow the id: sliding_layout is stored in mLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.dragView, "field 'dragView' and method 'onViewClicked'");
    target.dragView = Utils.castView(view, R.id.dragView, "field 'dragView'", RelativeLayout.class);
    dragClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second CalendarView, from log_calendarView, goes to mCalendarView, while calendarView
    // above comes from R.id.calendarView; edits must keep each id paired with its own field.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.log_calendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_about, "field 'iv_about' and method 'onViewClicked'");
    target.iv_about = Utils.castView(view, R.id.iv_about, "field 'iv_about'", ImageView.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_today, "field 'tv_log_today' and method 'onViewClicked'");
    target.tv_log_today = Utils.castView(view, R.id.tv_log_today, "field 'tv_log_today'", TextView.class);
    logTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_period_remove, btn_period_get and btn_period_today all reach the same onViewClicked;
    // their listener fields are removeClickView, getClickView and periodTodayClickView.
    view = Utils.findRequiredView(source, R.id.btn_period_remove, "field 'btn_period_remove' and method 'onViewClicked'");
    target.btn_period_remove = Utils.castView(view, R.id.btn_period_remove, "field 'btn_period_remove'", Button.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_period_get, "field 'btn_period_get' and method 'onViewClicked'");
    target.btn_period_get = Utils.castView(view, R.id.btn_period_get, "field 'btn_period_get'", Button.class);
    getClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_period_today, "field 'btn_period_today' and method 'onViewClicked'");
    target.btn_period_today = Utils.castView(view, R.id.btn_period_today, "field 'btn_period_today'", Button.class);
    periodTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_logs_bottom_logo, tv_top_day and tv_top_content are bound with the same ids and types as
    // in LogShowFragment_ViewBinding, so both layouts must declare them to match.
    target.iv_logs_bottom_logo = Utils.findRequiredViewAsType(source, R.id.iv_logs_bottom_logo, "field 'iv_logs_bottom_logo'", ImageView.class);
    target.tv_top_day = Utils.findRequiredViewAsType(source, R.id.tv_top_day, "field 'tv_top_day'", TextView.class);
    target.tv_top_content = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tv_top_content'", TextView.class);
    // A whole RelativeLayout is the click target here, so taps anywhere on the container reach the
    // handler with the container as the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_home_top_moodlist, "field 'rl_home_top_moodlist' and method 'onViewClicked'");
    target.rl_home_top_moodlist = Utils.castView(view, R.id.rl_home_top_moodlist, "field 'rl_home_top_moodlist'", RelativeLayout.class);
    moodlistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both RecyclerViews are only located and type-checked here; nothing in this class sets an
    // adapter or a layout manager on them.
    target.moodlist_recyclerview = Utils.findRequiredViewAsType(source, R.id.moodlist_recyclerview, "field 'moodlist_recyclerview'", RecyclerView.class);
    target.moodlist_second_recyclerview = Utils.findRequiredViewAsType(source, R.id.moodlist_second_recyclerview, "field 'moodlist_second_recyclerview'", RecyclerView.class);
    target.ll_calendar_month = Utils.findRequiredViewAsType(source, R.id.ll_calendar_month, "field 'll_calendar_month'", LinearLayout.class);
    target.ll_calendar_week = Utils.findRequiredViewAsType(source, R.id.ll_calendar_week, "field 'll_calendar_week'", LinearLayout.class);
    // The id starts with rl_, but the required type is ImageView, so the layout must declare an
    // ImageView under rl_home_bg or this lookup throws.
    target.rl_home_bg = Utils.findRequiredViewAsType(source, R.id.rl_home_bg, "field 'rl_home_bg'", ImageView.class);
    target.tv_pregnancy = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy, "field 'tv_pregnancy'", TextView.class);
    target.tv_home_lock = Utils.findRequiredViewAsType(source, R.id.tv_home_lock, "field 'tv_home_lock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_lock, "field 'iv_home_lock' and method 'onViewClicked'");
    target.iv_home_lock = Utils.castView(view, R.id.iv_home_lock, "field 'iv_home_lock'", ImageView.class);
    homeLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_day = Utils.findRequiredViewAsType(source, R.id.tv_home_day, "field 'tv_home_day'", TextView.class);
    // csl_home_lock is checked as a LinearLayout, not a ConstraintLayout, despite its prefix,
    // while csl_home_unlock on the next line is a ConstraintLayout.
    target.csl_home_lock = Utils.findRequiredViewAsType(source, R.id.csl_home_lock, "field 'csl_home_lock'", LinearLayout.class);
    target.csl_home_unlock = Utils.findRequiredViewAsType(source, R.id.csl_home_unlock, "field 'csl_home_unlock'", ConstraintLayout.class);
    target.rl_home_add = Utils.findRequiredViewAsType(source, R.id.rl_home_add, "field 'rl_home_add'", RelativeLayout.class);
    target.log_calendarLayout = Utils.findRequiredViewAsType(source, R.id.log_calendarLayout, "field 'log_calendarLayout'", CalendarLayout.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.tv_pregnancy_bottom = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_bottom, "field 'tv_pregnancy_bottom'", TextView.class);
    target.tv_pregnancy_percent = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_percent, "field 'tv_pregnancy_percent'", TextView.class);
    target.tv_pregnancy_text = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_text, "field 'tv_pregnancy_text'", TextView.class);
    target.tv_pregnancy_percent_bottom = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_percent_bottom, "field 'tv_pregnancy_percent_bottom'", TextView.class);
    target.tv_pregnancy_text_bottom = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy_text_bottom, "field 'tv_pregnancy_text_bottom'", TextView.class);
    target.csl_home_unlock_bottom = Utils.findRequiredViewAsType(source, R.id.csl_home_unlock_bottom, "field 'csl_home_unlock_bottom'", ConstraintLayout.class);
    target.ll_home_lock_bottom = Utils.findRequiredViewAsType(source, R.id.ll_home_lock_bottom, "field 'll_home_lock_bottom'", LinearLayout.class);
    // The top and bottom lock icons, iv_home_lock and iv_home_lock_bottom, are separate views with
    // separate listener fields that share the one handler.
    view = Utils.findRequiredView(source, R.id.iv_home_lock_bottom, "field 'iv_home_lock_bottom' and method 'onViewClicked'");
    target.iv_home_lock_bottom = Utils.castView(view, R.id.iv_home_lock_bottom, "field 'iv_home_lock_bottom'", ImageView.class);
    homeLockBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_lock_bottom = Utils.findRequiredViewAsType(source, R.id.tv_home_lock_bottom, "field 'tv_home_lock_bottom'", TextView.class);
    target.csl_pregnancy_bottom = Utils.findRequiredViewAsType(source, R.id.csl_pregnancy_bottom, "field 'csl_pregnancy_bottom'", ConstraintLayout.class);
    target.csl_pregnancy_center = Utils.findRequiredViewAsType(source, R.id.csl_pregnancy_center, "field 'csl_pregnancy_center'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_not, "field 'iv_add_not' and method 'onViewClicked'");
    target.iv_add_not = Utils.castView(view, R.id.iv_add_not, "field 'iv_add_not'", ImageView.class);
    addNotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_pregnancy_logo = Utils.findRequiredViewAsType(source, R.id.iv_pregnancy_logo, "field 'iv_pregnancy_logo'", ImageView.class);
    target.rl_period_button = Utils.findRequiredViewAsType(source, R.id.rl_period_button, "field 'rl_period_button'", RelativeLayout.class);
    target.csl_today = Utils.findRequiredViewAsType(source, R.id.csl_today, "field 'csl_today'", ConstraintLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_vip, "field 'iv_close_vip' and method 'onViewClicked'");
    target.iv_close_vip = Utils.castView(view, R.id.iv_close_vip, "field 'iv_close_vip'", ImageView.class);
    closeVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_ad, "field 'iv_free_ad' and method 'onViewClicked'");
    target.iv_free_ad = Utils.castView(view, R.id.iv_free_ad, "field 'iv_free_ad'", ImageView.class);
    freeAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csl_log_banner = Utils.findRequiredViewAsType(source, R.id.csl_log_banner, "field 'csl_log_banner'", ConstraintLayout.class);
    // Id and field differ here: banner_container is stored in container.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    // LightningView comes from the app's widget package; the lookup only checks that the view
    // found under lv_light is an instance of it.
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    // The description has no field part because this view is bound only for its click; no fragment
    // field is assigned, and closeAdClickView is the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'onViewClicked'");
    closeAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two stages, first the fragment's fields and then the listeners. A
   * second call throws IllegalStateException from the guard instead of failing on a null listener
   * field.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // writes through the local.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as finished; from here on the guard above rejects any
    // further unbind.
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view hierarchy, so these
    // fields no longer hold those views; fragment code that reads them after unbind sees null.
    target.iv_home_share = null;
    target.iv_open_pro = null;
    target.calendarView = null;
    target.mLayout = null;
    target.dragView = null;
    target.mCalendarView = null;
    target.iv_about = null;
    target.tv_log_today = null;
    target.btn_period_remove = null;
    target.btn_period_get = null;
    target.btn_period_today = null;
    target.iv_add = null;
    target.iv_logs_bottom_logo = null;
    target.tv_top_day = null;
    target.tv_top_content = null;
    target.rl_home_top_moodlist = null;
    target.moodlist_recyclerview = null;
    target.moodlist_second_recyclerview = null;
    target.ll_calendar_month = null;
    target.ll_calendar_week = null;
    target.rl_home_bg = null;
    target.tv_pregnancy = null;
    target.tv_home_lock = null;
    target.iv_home_lock = null;
    target.tv_home_day = null;
    target.csl_home_lock = null;
    target.csl_home_unlock = null;
    target.rl_home_add = null;
    target.log_calendarLayout = null;
    target.csl_main = null;
    target.tv_pregnancy_bottom = null;
    target.tv_pregnancy_percent = null;
    target.tv_pregnancy_text = null;
    target.tv_pregnancy_percent_bottom = null;
    target.tv_pregnancy_text_bottom = null;
    target.csl_home_unlock_bottom = null;
    target.ll_home_lock_bottom = null;
    target.iv_home_lock_bottom = null;
    target.tv_home_lock_bottom = null;
    target.csl_pregnancy_bottom = null;
    target.csl_pregnancy_center = null;
    target.iv_add_not = null;
    target.iv_pregnancy_logo = null;
    target.rl_period_button = null;
    target.csl_today = null;
    target.ll_top = null;
    target.iv_close_vip = null;
    target.iv_free_ad = null;
    target.csl_log_banner = null;
    target.container = null;
    target.lv_light = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.tv_main_tip = null;

    // Each remembered view gets a null listener, which drops the anonymous listener holding the
    // fragment; without this, a view still referenced elsewhere could call onViewClicked on a
    // fragment whose view fields are already null.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    openProClickView.setOnClickListener(null);
    openProClickView = null;
    dragClickView.setOnClickListener(null);
    dragClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    logTodayClickView.setOnClickListener(null);
    logTodayClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    periodTodayClickView.setOnClickListener(null);
    periodTodayClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    moodlistClickView.setOnClickListener(null);
    moodlistClickView = null;
    homeLockClickView.setOnClickListener(null);
    homeLockClickView = null;
    homeLockBottomClickView.setOnClickListener(null);
    homeLockBottomClickView = null;
    addNotClickView.setOnClickListener(null);
    addNotClickView = null;
    closeVipClickView.setOnClickListener(null);
    closeVipClickView = null;
    freeAdClickView.setOnClickListener(null);
    freeAdClickView = null;
    closeAdClickView.setOnClickListener(null);
    closeAdClickView = null;
  }
}
