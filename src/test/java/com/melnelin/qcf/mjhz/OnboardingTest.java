/*
 * Drives the first run through the real activities: the start screen, the last-period wheel, the
 * cycle-length picker and then home, and checks what each step saves. Its static helpers are
 * shared with the other tests; they click and idle the looper, read text, follow started intents
 * and synthesize touch drags measured in dp. The second test flicks both pickers and checks that
 * each one travels past the finger and that the reported position matches where it settled.
 */
package com.melnelin.qcf.mjhz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melnelin.qcf.mjhz.activity.CycleLengthActivity;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.activity.LastPeriodActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.melnelin.qcf.mjhz.widget.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The start and the onboarding, through the real screens; the pickers under drag and fling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnboardingTest {

    static void idle() {
        // Advances three seconds of looper time, so animations and delayed posts such as a wheel
        // settling have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asserts that a started the given screen next and runs it. */
    static <T extends Activity> T next(Activity a, Class<T> type) {
        // Takes the next intent the activity started, checks that it targets the expected class,
        // and builds that screen from it so the screen receives its extras.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void assertNext(Activity a, Class<?> type) {
        assertEquals(type.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger moved by (dx, dy) in 8 steps of stepMs, lifted after holdMs, then left to settle. */
    static void drag(View v, float dx, float dy, long stepMs, long holdMs) {
        long t = SystemClock.uptimeMillis();
        // Fixed starting point inside the view; only the offsets matter.
        float x = 300, y = 300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Each move covers an eighth of the way, so a dy of 400 moves 50 per step and the
            // eighth step lands on the full offset.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMs, MotionEvent.ACTION_MOVE, x + dx * i / 8, y + dy * i / 8, 0));
        }
        // With holdMs 0 the finger lifts right after the last move, which lets a fling start.
        long up = t + 8 * stepMs + holdMs;
        // The finger rests before it is lifted: no fling then.
        v.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    static void drag(View v, float dx, float dy) {
        // The default is a slow drag with 50 ms steps and a one-second rest, so the picker lands
        // where the finger stopped.
        drag(v, dx, dy, 50, 1000);
    }

    static float dp(Activity a, int dp) {
        // Converts dp to pixels; at the configured xhdpi density of 2, 40dp becomes 80px.
        return dp * a.getResources().getDisplayMetrics().density;
    }

    @Test
    public void newUserOnboardsThenTheStartGoesStraightHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_get_started);
        LastPeriodActivity last = next(main, LastPeriodActivity.class);
        // Newest last: a drag downwards by ten 40dp items goes back ten days.
        drag(last.findViewById(R.id.wheelpicker), 0, 10 * dp(last, 40));
        click(last, R.id.btn_continue);

        CycleLengthActivity cycle = next(last, CycleLengthActivity.class);
        // Ten items back from today, to match the drag of ten 40dp items.
        String tenDaysAgo = CommonUtil.getDateAfter(CommonUtil.getToday(), -10);
        assertEquals(tenDaysAgo, text(cycle, R.id.tv_period_date));
        assertEquals("28 days", text(cycle, R.id.tv_cycle_length_day));
        // A leftward drag by two 64dp items moves the horizontal picker from 28 to 30 days.
        drag(cycle.findViewById(R.id.picker_03_horizontal), -2 * dp(cycle, 64), 0);
        assertEquals("30 days", text(cycle, R.id.tv_cycle_length_day));
        click(cycle, R.id.btn_continue);
        assertNext(cycle, HomeActivity.class);
        assertTrue(cycle.isFinishing());
        // Continue saved the picked date, the new cycle length and a default period length of 5.
        assertEquals(tenDaysAgo, PreferenceUtil.getString("lastDate", ""));
        assertEquals(30, PreferenceUtil.getInt("cycleLength", 0));
        assertEquals(5, PreferenceUtil.getInt("nowPeriodLength", 0));

        // Once onboarding is saved, the start screen goes straight to home and finishes.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNext(again, HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void flingsCarryEachPickerOnAndReportTheSelection() {
        // An array, so the lambda can write the position it is told about.
        int[] reported = {-1};
        LastPeriodActivity last = Robolectric.buildActivity(LastPeriodActivity.class).setup().get();
        WheelPicker wheel = last.findViewById(R.id.wheelpicker);
        wheel.setOnItemSelectedListener((picker, data, position) -> reported[0] = position);
        // A quick 3-item flick down turns the wheel further back than the finger went.
        drag(wheel, 0, 3 * dp(last, 40), 5, 0);
        // The newest day sits at DAY_COUNT - 1, and the finger moved three items; a fling must end
        // further back than that.
        assertTrue(reported[0] < LastPeriodActivity.DAY_COUNT - 1 - 3);
        // The listener's last report matches the item the wheel settled on.
        assertEquals(reported[0], wheel.getCurrentItemPosition());

        Intent intent = new Intent().putExtra(CycleLengthActivity.LAST_DATE, "2024-03-01");
        CycleLengthActivity cycle = Robolectric.buildActivity(CycleLengthActivity.class, intent).setup().get();
        WheelPicker bitmaps = cycle.findViewById(R.id.picker_03_horizontal);
        // The screen's own listener makes tv_cycle_length_day follow.
        drag(bitmaps, -dp(cycle, 64), 0, 5, 0);
        // The position maps to days as position + 21, so 28 days is position 7; a one-item flick
        // must end beyond position 8.
        assertTrue(bitmaps.getCurrentItemPosition() > 28 - 21 + 1);
        assertEquals(bitmaps.getCurrentItemPosition() + 21 + " days", text(cycle, R.id.tv_cycle_length_day));
    }
}
