/*
 * Runs SettingActivity as a screen of its own and checks the reminder switch, its rows and the
 * result codes it sets. Each test marks the app as onboarded, installs a fresh SettingCalendar
 * provider and builds the activity through a controller so it can be paused and resumed. The
 * switch helpers and the CALENDAR permission pair come from SettingTabTest, while open and tap
 * come from HomeActivityTest. After each test the paid flag is cleared, so the purchase test does
 * not carry it into the others.
 */
package com.melnelin.qcf.mjhz;

import static com.melnelin.qcf.mjhz.HomeActivityTest.open;
import static com.melnelin.qcf.mjhz.HomeActivityTest.tap;
import static com.melnelin.qcf.mjhz.SettingTabTest.CALENDAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyipaylib.SettingPay;
import com.melnelin.qcf.mjhz.activity.AboutActivity;
import com.melnelin.qcf.mjhz.activity.MyStatusActivity;
import com.melnelin.qcf.mjhz.activity.PwdProtectActivity;
import com.melnelin.qcf.mjhz.activity.SettingActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** SettingActivity started on its own: the same reminder switch and rows, and its result codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {
    /**
     * The controller is kept so tests can pause and resume the same instance; d is the decor view
     * that the shared helpers search.
     */
    private ActivityController<SettingActivity> c;
    private SettingActivity a;
    private View d;

    @Before
    public void start() {
        HomeActivityTest.onboarded();
        SettingCalendar.install();
        c = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup();
        a = c.get();
        d = a.getWindow().getDecorView();
    }

    @After
    public void unpaid() {
        SettingPay.setPaid(false);
    }

    @Test
    public void reminderSwitchAsksWithCodeZeroThenWritesAndDeletes() throws Exception {
        // Here the calendar permission is requested with code 0.
        SettingTabTest.switchOnAndAnswer(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(CALENDAR);
        // Ten rounds of pause, result and resume each leave exactly the same three event days, so
        // repeated rebuilds replace the events instead of adding to them.
        for (int i = 0; i < 10; i++) {
            c.pause();
            a.onRequestPermissionsResult(0, CALENDAR, new int[]{0, 0});
            c.resume();
            assertEquals(Arrays.asList("2024-03-14", "2024-03-15", "2024-03-16"), SettingCalendar.eventDays(a));
        }
        // One calendar is created in total across all rounds.
        assertEquals(1, SettingCalendar.calendarCount(a));
        SettingTabTest.toggle(d);
        // Switching off deletes the app's events, and a later resume does not write them again.
        assertEquals(Collections.emptyList(), SettingCalendar.eventDays(a));
        c.pause().resume();
        assertEquals(Collections.emptyList(), SettingCalendar.eventDays(a));

        // On with read but not write permission: switching off stays off after coming back.
        PreferenceUtil.put("switch", true);
        shadowOf(a.getApplication()).denyPermissions(CALENDAR[1]);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SettingTabTest.toggle(d);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((SwitchButton) d.findViewById(R.id.switch_reminder)).isChecked());
    }

    @Test
    public void rowsOpenTheirPagesAndBackReports101AfterAChange() throws Exception {
        // Each row id paired with the class name of an explicit intent or the action of an
        // implicit one.
        Object[][] rows = {{R.id.rl_setting_my_status, MyStatusActivity.class.getName()}, {R.id.rl_setting_pwd, PwdProtectActivity.class.getName()},
                {R.id.rl_setting_invited, AboutActivity.class.getName()}, {R.id.rl_setting_feedback, Intent.ACTION_VIEW},
                {R.id.rl_setting_score, Intent.ACTION_VIEW}, {R.id.rl_setting_share, Intent.ACTION_CHOOSER}};
        for (Object[] r : rows) {
            Intent i = open(a, (int) r[0]);
            // Explicit intents are compared by class, implicit ones by action.
            assertEquals(r[1], i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        // A RESULT_OK from MyStatusActivity counts as a change, so back then sets result 101 and
        // finishes.
        shadowOf(a).receiveResult(open(a, R.id.rl_setting_my_status), Activity.RESULT_OK, null);
        a.onBackPressed();
        assertEquals(101, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidBuyReturns1001AndFreeUse1002() {
        // With paid set, opening the pro row and buying stores isPro, hides the row, and
        // dismissing sets result 1001.
        SettingPay.setPaid(true);
        tap(d, R.id.csl_setting_pro);
        tap(d, R.id.tv_open_now);
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        assertEquals(View.GONE, d.findViewById(R.id.csl_setting_pro).getVisibility());
        tap(d, R.id.ivDismiss);
        assertEquals(1001, shadowOf(a).getResultCode());

        PreferenceUtil.put("isPro", false);
        // A new activity with isPro cleared; choosing free use sets result 1002 and finishes.
        a = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        d = a.getWindow().getDecorView();
        tap(d, R.id.csl_setting_pro);
        tap(d, R.id.tv_free_use);
        assertEquals(1002, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
