/*
 * Drives the home calendar from HomeTestBase's fixed history. It checks phase colours of cells,
 * the texts for a tapped day, the week panel and the reward unlock of a future day. It also checks
 * how the period buttons and an activity result move lastDate and the marks.
 */
package com.melnelin.qcf.mjhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.CalendarView;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeCalendarTest extends HomeTestBase {
    private static int color(HomeActivity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void calendarMarksPhasesAndTellsTheTappedDay() {
        HomeActivity a = start();
        // With L as day 0, days 0 to 4 are the period, so day 2 shows it; day 13 is expected as
        // peak, day 10 fertile and day 19 safe.
        assertEquals(color(a, R.color.home_period), mark(cell(a, day(2))));
        assertEquals(color(a, R.color.home_peak), mark(cell(a, day(13))));
        assertEquals(color(a, R.color.home_safe), mark(cell(a, day(19))));
        assertEquals(color(a, R.color.home_fertile), mark(cell(a, day(10))));

        click(cell(a, day(13)));
        assertEquals(day(13), text(a, R.id.tv_home_day));
        // Cycle days count from 1, so day 13 after L is cycle day 14.
        assertEquals("Cycle day 14", text(a, R.id.tv_top_day));
        assertEquals(a.getString(R.string.home_phase_peak), text(a, R.id.tv_top_content));
        assertEquals(a.getString(R.string.home_tip_peak), text(a, R.id.tv_main_tip));
        assertEquals("35%", text(a, R.id.tv_pregnancy_percent));
        assertEquals("35%", text(a, R.id.tv_pregnancy_percent_bottom));
        click(cell(a, day(4)));
        // Day 4, inside the period, gives a low 3 % against 35 % at the peak.
        assertEquals("3%", text(a, R.id.tv_pregnancy_percent));

        // The panel opens on a tap: the week row replaces the month, same marks, same day.
        click(view(a, R.id.dragView));
        assertEquals(View.VISIBLE, view(a, R.id.ll_calendar_week).getVisibility());
        assertEquals(View.INVISIBLE, view(a, R.id.ll_calendar_month).getVisibility());
        CalendarView week = (CalendarView) view(a, R.id.calendarView);
        assertEquals(color(a, R.color.home_period), mark(week.findViewWithTag(day(4))));
        // Day 11 is seven days after the selected day 4, so it is always in the following week and
        // one next tap reaches it.
        click(week.findViewWithTag("next"));
        click(week.findViewWithTag(day(11)));
        assertEquals(day(11), text(a, R.id.tv_home_day));
        assertEquals("Cycle day 12", text(a, R.id.tv_top_day));
        click(view(a, R.id.dragView));
        assertEquals(View.GONE, view(a, R.id.ll_calendar_week).getVisibility());
    }

    @Test
    public void futureDayUnlocksWithRewardVideoForGood() {
        HomeActivity a = start();
        // Day 40 is 24 days after today, so its details start locked.
        click(cell(a, day(40)));
        assertEquals(View.VISIBLE, view(a, R.id.csl_home_lock).getVisibility());
        assertEquals(View.VISIBLE, view(a, R.id.ll_home_lock_bottom).getVisibility());
        assertEquals(View.GONE, view(a, R.id.csl_home_unlock).getVisibility());

        click(view(a, R.id.iv_home_lock_bottom));
        click(view(a, R.id.tv_unlock_watch));
        // idleFor rather than idle, so callbacks posted with a delay of up to a second also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PreferenceUtil.getString("lockDay", "").contains(day(40)));
        assertEquals(View.GONE, view(a, R.id.csl_home_lock).getVisibility());
        assertEquals(View.VISIBLE, view(a, R.id.cl_show_ad_over_tips).getVisibility());
        // Day 40 falls in the next predicted cycle: 40 − 28 = 12 days in, which is cycle day 13.
        assertEquals("Cycle day 13", text(a, R.id.tv_top_day));
        assertEquals("25%", text(a, R.id.tv_pregnancy_percent));
        click(view(a, R.id.cl_show_ad_over_tips));
        assertEquals(View.GONE, view(a, R.id.cl_show_ad_over_tips).getVisibility());

        HomeActivity again = start();
        click(cell(again, day(40)));
        assertEquals(View.GONE, view(again, R.id.csl_home_lock).getVisibility());
        assertEquals("25%", text(again, R.id.tv_pregnancy_percent));
        click(cell(again, day(41)));
        // The unlock covers only that date; the next day stays locked.
        assertEquals(View.VISIBLE, view(again, R.id.csl_home_lock).getVisibility());
    }

    @Test
    public void periodButtonsMoveTheMarks() {
        HomeActivity a = start();
        click(cell(a, day(14)));
        click(view(a, R.id.btn_period_get));
        // Marking day 14 as a period start makes it the new lastDate.
        assertEquals(day(14), PreferenceUtil.getString("lastDate", null));
        assertEquals("Cycle day 1", text(a, R.id.tv_top_day));
        // The 5-day period now spans days 14 to 18, and the peak sits 13 days after the new start;
        // day 8, outside both periods, is safe.
        assertEquals(color(a, R.color.home_period), mark(cell(a, day(14 + 4))));
        assertEquals(color(a, R.color.home_peak), mark(cell(a, day(14 + 13))));
        assertEquals(color(a, R.color.home_safe), mark(cell(a, day(8))));

        // Today is cycle day 3: the period ends today.
        click(view(a, R.id.tv_log_today));
        assertEquals(CommonUtil.getToday(), text(a, R.id.tv_home_day));
        click(view(a, R.id.btn_period_remove));
        // Days 14, 15 and 16 (today) give a period length of 3, so day 18 loses its period mark.
        assertEquals(3, PreferenceUtil.getInt("nowPeriodLength", 0));
        assertEquals(color(a, R.color.home_safe), mark(cell(a, day(14 + 4))));

        click(view(a, R.id.btn_period_today));
        assertEquals(CommonUtil.getToday(), PreferenceUtil.getString("lastDate", null));
        assertEquals("Cycle day 1", text(a, R.id.tv_top_day));
        click(cell(a, day(17)));
        // Day 17 is tomorrow; the period buttons are hidden for future days.
        assertEquals(View.GONE, view(a, R.id.rl_period_button).getVisibility());

        // A change made elsewhere (my status) comes back through the activity's result.
        PreferenceUtil.put("lastDate", day(0));
        PreferenceUtil.put("nowPeriodLength", 5);
        // Any result makes the activity reload lastDate and the period length, so day 2 shows the
        // period again.
        shadowOf(a).callOnActivityResult(0, 0, null);
        assertEquals(color(a, R.color.home_period), mark(cell(a, day(2))));
    }
}
