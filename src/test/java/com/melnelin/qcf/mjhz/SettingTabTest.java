/*
 * Checks the settings tab of HomeActivity: the reminder switch that writes fertile-day events to
 * the calendar and deletes them, and the rows that open other pages. Calendar writes run on
 * CalendarReminderUtils.WORKER, and SettingCalendar.eventDays waits on that worker before reading,
 * so assertions see finished writes. Before each test the app is marked onboarded, a fresh
 * calendar provider is installed and the tab is tapped. toggle, switchOnAndAnswer and CALENDAR are
 * package-visible because SettingActivityTest reuses them.
 */
package com.melnelin.qcf.mjhz;

import static com.melnelin.qcf.mjhz.HomeActivityTest.open;
import static com.melnelin.qcf.mjhz.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.view.View;

import com.melnelin.qcf.mjhz.activity.AboutActivity;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.activity.MyStatusActivity;
import com.melnelin.qcf.mjhz.activity.PwdProtectActivity;
import com.melnelin.qcf.mjhz.util.CalendarReminderUtils;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

/** The settings tab of HomeActivity: reminders and links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingTabTest {
    /**
     * Index 0 is read and 1 is write; tests grant or deny single permissions by these indexes.
     */
    static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private ActivityController<HomeActivity> c;
    private HomeActivity a;
    private View d;

    @Before
    public void openSettingsTab() {
        HomeActivityTest.onboarded();
        SettingCalendar.install();
        c = Robolectric.buildActivity(HomeActivity.class).setup();
        a = c.get();
        d = a.getWindow().getDecorView();
        tap(d, R.id.rl_main_setting);
    }

    /** Slides the switch as a user does (its change is reported when the slide ends). */
    static void toggle(View d) {
        ((SwitchButton) d.findViewById(R.id.switch_reminder)).toggle();
        // One second of looper time lets the slide finish so the change is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Switches the reminder on and answers the explanation dialog. */
    static void switchOnAndAnswer(View d, int button) {
        toggle(d);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so whatever the dialog button started has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusingTheExplanationTurnsTheSwitchBackOff() {
        // Refusing puts the switch back off and no permission is requested.
        switchOnAndAnswer(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(((SwitchButton) d.findViewById(R.id.switch_reminder)).isChecked());
        assertNull(shadowOf(a).getLastRequestedPermission());

        // On with read but not write permission: switching off stays off after coming back.
        shadowOf(a.getApplication()).grantPermissions(CALENDAR[0]);
        // The switch is stored as on while only read permission is held; switching off must still
        // hold after pause and resume.
        PreferenceUtil.put("switch", true);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        toggle(d);
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((SwitchButton) d.findViewById(R.id.switch_reminder)).isChecked());
    }

    @Test
    public void grantingWritesFertileDayEventsAndSwitchingOffDeletesThem() throws Exception {
        switchOnAndAnswer(d, DialogInterface.BUTTON_POSITIVE);
        // On the tab the request code is 1478.
        assertEquals(1478, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(CALENDAR);
        // An event the app did not write; it has to survive every delete, which is checked at the
        // end.
        ContentValues dentist = new ContentValues();
        dentist.put(Events.TITLE, "Dentist");
        a.getContentResolver().insert(Events.CONTENT_URI, dentist);
        // The screen resumes as soon as the permission dialog closes: both rebuilds leave one set.
        for (int i = 0; i < 10; i++) {
            // Ten rounds, each followed by the same three days, show that rebuilds replace the
            // events instead of adding to them.
            c.pause();
            a.onRequestPermissionsResult(1478, CALENDAR, new int[]{0, 0});
            c.resume();
            assertEquals(Arrays.asList("2024-03-14", "2024-03-15", "2024-03-16"), SettingCalendar.eventDays(a));
        }
        assertTrue(PreferenceUtil.getBoolean("switch", false));
        // One calendar is created in total.
        assertEquals(1, SettingCalendar.calendarCount(a));

        // With the switch on, a resume after a change of cycle rebuilds them for the new cycle.
        PreferenceUtil.put("cycleLength", 30);
        c.pause().resume();
        assertEquals(Arrays.asList("2024-03-16", "2024-03-17", "2024-03-18"), SettingCalendar.eventDays(a));

        // Switching off deletes the app's events and stores the switch as off; the Dentist event
        // and the calendar stay.
        toggle(d);
        assertEquals(Collections.emptyList(), SettingCalendar.eventDays(a));
        assertFalse(PreferenceUtil.getBoolean("switch", true));
        // Switched off, coming back to the screen writes nothing again.
        c.pause().resume();
        assertEquals(Collections.emptyList(), SettingCalendar.eventDays(a));
        assertEquals(1, SettingCalendar.calendarCount(a));
        try (Cursor cur = a.getContentResolver().query(Events.CONTENT_URI, null, Events.TITLE + " = ?", new String[]{"Dentist"}, null)) {
            assertEquals(1, cur.getCount());
        }

        // Leaving the app while the rebuild still waits on the worker: it is written all the same.
        PreferenceUtil.put("switch", true);
        // The latch holds the worker, so the rebuild queued by the resume waits behind it while
        // the activity is destroyed; once the latch is released the events are still written.
        CountDownLatch busy = new CountDownLatch(1);
        CalendarReminderUtils.WORKER.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        c.pause().resume().pause().stop().destroy();
        busy.countDown();
        assertEquals(Arrays.asList("2024-03-16", "2024-03-17", "2024-03-18"), SettingCalendar.eventDays(a));
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        // Feedback and more-apps open URLs, rating opens the market page for this package, and
        // share wraps a SEND intent in a chooser.
        assertTrue(open(a, R.id.rl_setting_feedback).getDataString().contains("FeedBack"));
        assertTrue(open(a, R.id.rl_setting_more).getDataString().contains("MoreApp"));
        assertEquals("market://details?id=" + a.getPackageName(), open(a, R.id.rl_setting_score).getDataString());
        Intent i = open(a, R.id.rl_setting_share);
        assertEquals(Intent.ACTION_SEND, ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(MyStatusActivity.class.getName(), open(a, R.id.rl_setting_my_status).getComponent().getClassName());
        assertEquals(PwdProtectActivity.class.getName(), open(a, R.id.rl_setting_pwd).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(a, R.id.rl_setting_invited).getComponent().getClassName());
        // The 1-second guard: a second tap right away opens nothing.
        tap(d, R.id.rl_setting_invited);
        assertNull(shadowOf(a).getNextStartedActivity());

        // The banner is forced visible; its close button hides it and stores isBannerClose.
        View more = d.findViewById(R.id.rl_setting_more);
        more.setVisibility(View.VISIBLE);
        tap(d, R.id.iv_more_app_close);
        assertEquals(View.GONE, more.getVisibility());
        assertTrue(PreferenceUtil.getBoolean("isBannerClose", false));
    }
}
