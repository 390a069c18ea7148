package com.melnelin.qcf.mjhz.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A new user on the home tab: lastDate L is 16 days before today, cycle 28, period 5.
 */
abstract class HomeTestBase {
    @Before
    public void onboarded() {
        PreferenceUtil.put("lastDate", day(0));
        PreferenceUtil.put("cycleLength", 28);
        PreferenceUtil.put("nowPeriodLength", 5);
    }

    /**
     * L + n.
     */
    static String day(int n) {
        return CommonUtil.getDateAfter(CommonUtil.getToday(), n - 16);
    }

    static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks, then lets the click debouncer and posted work run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(HomeActivity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    static String text(HomeActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * The month calendar's cell of the date: back to today, then month by month towards it.
     */
    static View cell(HomeActivity activity, String date) {
        click(view(activity, R.id.tv_log_today));
        CalendarView calendar = (CalendarView) view(activity, R.id.log_calendarView);
        View cell;
        while ((cell = calendar.findViewWithTag(date)) == null) {
            click(calendar.findViewWithTag(date.compareTo(CommonUtil.getToday()) < 0 ? "prev" : "next"));
        }
        return cell;
    }

    static int mark(View cell) {
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }
}
