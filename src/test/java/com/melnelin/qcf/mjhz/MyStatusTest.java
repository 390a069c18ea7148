/*
 * Tests the my-status screen. A free user sees the three seeded onboarding values and a native ad
 * card that can be closed, and can change the cycle length through a wheel picker dialog that
 * saves and reports the change. A pro user gets neither the card nor any ad view.
 */
package com.melnelin.qcf.mjhz;

import static com.melnelin.qcf.mjhz.OnboardingTest.click;
import static com.melnelin.qcf.mjhz.OnboardingTest.dp;
import static com.melnelin.qcf.mjhz.OnboardingTest.drag;
import static com.melnelin.qcf.mjhz.OnboardingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.melnelin.qcf.mjhz.activity.MyStatusActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My status shows the onboarding values; a picked change is saved and reported. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyStatusTest {

    @Test
    public void changingTheCycleSavesShowsAndReportsIt() {
        // Seeded values the screen echoes back as text, with a days suffix on the two lengths.
        PreferenceUtil.put("lastDate", "2024-03-01");
        PreferenceUtil.put("cycleLength", 28);
        PreferenceUtil.put("nowPeriodLength", 5);
        MyStatusActivity a = Robolectric.buildActivity(MyStatusActivity.class).setup().get();
        assertEquals("2024-03-01", text(a, R.id.tv_my_status_last));
        assertEquals("28 days", text(a, R.id.tv_my_status_cycle));
        assertEquals("5 days", text(a, R.id.tv_my_status_period));
        // For a free user a single ad view was added to the container; closing the ad hides the
        // whole card.
        assertEquals(1, ((FrameLayout) a.findViewById(R.id.native_container)).getChildCount());
        click(a, R.id.iv_close_ad);
        assertEquals(View.GONE, a.findViewById(R.id.cl_native).getVisibility());

        click(a, R.id.rl_cycle);
        assertEquals(a.getString(R.string.status_cycle), text(a, R.id.tv_status_picker_title));
        // An upward drag by two 40dp items moves the wheel two steps, from 28 to 30 days.
        drag(a.findViewById(R.id.status_wheel), 0, -2 * dp(a, 40));
        click(a, R.id.tv_status_picker_ok);
        assertEquals("30 days", text(a, R.id.tv_my_status_cycle));
        // The choice is saved to preferences as well as shown on the screen.
        assertEquals(30, PreferenceUtil.getInt("cycleLength", 0));
        click(a, R.id.iv_status_back);
        assertTrue(a.isFinishing());
        // Back finishes the screen with RESULT_OK, which is how the change is reported to the
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void proUsersGetNoAdCard() {
        // isPro is set before the screen is built, so the screen leaves out the ad when it is
        // created.
        PreferenceUtil.put("isPro", true);
        MyStatusActivity a = Robolectric.buildActivity(MyStatusActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.cl_native).getVisibility());
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.native_container)).getChildCount());
    }
}
