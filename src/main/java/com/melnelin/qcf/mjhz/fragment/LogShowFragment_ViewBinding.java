/*
 * Binds the log screen's views to LogShowFragment's fields and routes clicks from four views to
 * its onViewClicked method, the same way the home screen binding does. The constructor looks up
 * every id under source and throws if one is missing or has the wrong type. unbind may run once:
 * it clears the fields and detaches the four listeners.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.melnelin.qcf.mjhz.R;

public class LogShowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what makes a repeated unbind throw.
   */
  private LogShowFragment target;

  private View removeClickView;

  private View getClickView;

  private View logTodayClickView;

  private View aboutClickView;

  /**
   * The order matters only on failure: a missing or mistyped id stops binding partway, with the
   * preceding fields and listeners already in place.
   */
  public LogShowFragment_ViewBinding(LogShowFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.log_calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tv_top_day = Utils.findRequiredViewAsType(source, R.id.tv_top_day, "field 'tv_top_day'", TextView.class);
    target.tv_top_content = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'tv_top_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_period_remove, "field 'btn_period_remove' and method 'onViewClicked'");
    target.btn_period_remove = Utils.castView(view, R.id.btn_period_remove, "field 'btn_period_remove'", Button.class);
    removeClickView = view;
    // The anonymous listener captures the constructor's target parameter, not the field, so only
    // the listener removal in unbind stops clicks from reaching the fragment.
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
    target.tv_home_future_record = Utils.findRequiredViewAsType(source, R.id.tv_home_future_record, "field 'tv_home_future_record'", TextView.class);
    target.iv_logs_bottom_logo = Utils.findRequiredViewAsType(source, R.id.iv_logs_bottom_logo, "field 'iv_logs_bottom_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_log_today, "field 'tv_log_today' and method 'onViewClicked'");
    target.tv_log_today = Utils.castView(view, R.id.tv_log_today, "field 'tv_log_today'", TextView.class);
    logTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_log_title = Utils.findRequiredViewAsType(source, R.id.tv_log_title, "field 'tv_log_title'", TextView.class);
    target.tv_home_day = Utils.findRequiredViewAsType(source, R.id.tv_home_day, "field 'tv_home_day'", TextView.class);
    // Bound for its click alone: no fragment field receives iv_about, and aboutClickView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_about, "method 'onViewClicked'");
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fields are nulled before listeners are removed. The constructor set every click field, so none
   * of the setOnClickListener(null) calls meets a null unless unbind runs twice, and the guard
   * prevents that.
   */
  @Override
  public void unbind() {
    LogShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.tv_top_day = null;
    target.tv_top_content = null;
    target.btn_period_remove = null;
    target.btn_period_get = null;
    target.tv_home_future_record = null;
    target.iv_logs_bottom_logo = null;
    target.tv_log_today = null;
    target.tv_log_title = null;
    target.tv_home_day = null;

    removeClickView.setOnClickListener(null);
    removeClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    logTodayClickView.setOnClickListener(null);
    logTodayClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
  }
}
