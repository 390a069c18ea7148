/*
 * Robolectric tests of the home screen: tab switching and the back-to-exit toast, the pro offer
 * both unpaid and paid, and the update and privacy markers driven by the config file. Each test
 * starts onboarded through the before hook, and the after hook resets the payment switch so that a
 * paid state cannot carry into the next test. The static helpers tap views and then drain the main
 * looper, and open waits out the screens' click guard before it taps.
 */
package com.melnelin.qcf.mjhz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyipaylib.SettingPay;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.application.App;
import com.melnelin.qcf.mjhz.fragment.GirdFragment;
import com.melnelin.qcf.mjhz.fragment.HomeFragment;
import com.melnelin.qcf.mjhz.fragment.SettingFragment;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {
    /**
     * Runs before each test, so every screen opens as it would for a user who has finished
     * onboarding.
     */
    @Before
    public void onboard() {
        onboarded();
    }

    static void onboarded() {
        PreferenceUtil.put("lastDate", "2024-03-01");
        PreferenceUtil.put("cycleLength", 28);
        PreferenceUtil.put("nowPeriodLength", 5);
    }

    /**
     * The payment switch is a static field, so without this reset a paid state would carry into
     * later tests.
     */
    @After
    public void unpaid() {
        SettingPay.setPaid(false);
    }

    static void tap(View root, int id) {
        // Clicks first and then drains the looper, so posted work such as fragment transactions
        // has run before the caller asserts.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a settings row once the screens' 1-second guard (real clock) has passed; what it started. */
    static Intent open(Activity a, int id) throws InterruptedException {
        // A wait of 1001 ms keeps the tap strictly outside the one-second window.
        Thread.sleep(1001);
        tap(a.getWindow().getDecorView(), id);
        // Gives null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void config(String text) throws Exception {
        // Overwrites the file on each call, so only the text of the last call is in effect.
        try (FileWriter w = new FileWriter(new File(App.getInstance().getFilesDir(), "bfy_config.properties"))) {
            w.write(text);
        }
    }

    private static Fragment shown(HomeActivity a) {
        // Hidden fragments stay attached to the container, so the visible one is picked by its
        // hidden state rather than by its presence.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.tb && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabRowsSwitchFragmentsAndBackTwiceExits() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View d = a.getWindow().getDecorView();
        assertTrue(shown(a) instanceof HomeFragment);
        // Each pair is a tab row and its radio button; fragments lists the expected fragment for
        // each row in the same order, which ends back on home.
        int[][] tabs = {{R.id.rl_main_general, R.id.rbt_main_general}, {R.id.rl_main_setting, R.id.rbt_main_setting}, {R.id.rl_main_home, R.id.rbt_main_home}};
        Class<?>[] fragments = {GirdFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(d, tabs[i][0]);
            assertTrue(fragments[i].isInstance(shown(a)));
            for (int[] t : tabs) {
                // Only the tapped tab's button may be checked.
                assertEquals(t == tabs[i], ((RadioButton) a.findViewById(t[1])).isChecked());
            }
        }
        // The first back press shows the exit toast and keeps the activity open; the second one
        // finishes it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void proOfferSellsNothingUnpaidAndUnlocksWhenPaid() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View d = a.getWindow().getDecorView();
        tap(d, R.id.rl_main_setting);
        tap(d, R.id.csl_setting_pro);
        // The price only has to contain 39, so its formatting around the number can change.
        assertTrue(((TextView) d.findViewById(R.id.tv_pro_price)).getText().toString().contains("39"));
        tap(d, R.id.tv_open_now);
        // While unpaid, buying only shows a toast, leaves isPro false and shows no dismiss button.
        assertEquals("Payment is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertNull(d.findViewById(R.id.ivDismiss));
        // Closes the offer without buying.
        tap(d, R.id.tv_free_use);

        // The share button's offer (way 1), bought with the stand-in switched to paid.
        tap(d, R.id.rl_main_home);
        tap(d, R.id.iv_home_share);
        // Switched to paid before the tap, so this purchase succeeds.
        SettingPay.setPaid(true);
        tap(d, R.id.tv_open_now);
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        // After buying, the offer view is gone and the settings pro row and the free-ad icon are
        // hidden; dismissing then removes the dismiss button and leaves the share picture.
        assertNull(d.findViewById(R.id.tv_open_now));
        assertEquals(View.GONE, d.findViewById(R.id.csl_setting_pro).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_free_ad).getVisibility());
        tap(d, R.id.ivDismiss);
        assertNull(d.findViewById(R.id.ivDismiss));
        assertNotNull(d.findViewById(R.id.iv_share_pic));
    }

    @Test
    public void startRunsTheAdAndMarkersFollowConfig() throws Exception {
        // A free user's start plays the stand-in's video (its callbacks are empty); no config, no mark.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.iv_new_update).getVisibility());
        // The config is read when a screen is set up, so a new activity is built to see the update
        // mark.
        config("updateVersion=99\n");
        a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_new_update).getVisibility());

        // The new text has no update key, so the update mark hides while both privacy markers
        // show.
        config("PrivacyPolicy=2\n");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        View d = c.get().getWindow().getDecorView();
        assertEquals(View.GONE, d.findViewById(R.id.iv_new_update).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.viewTag).getVisibility());
        tap(d, R.id.rl_main_setting);
        assertEquals(View.VISIBLE, d.findViewById(R.id.red_point).getVisibility());
        // Stores the revision the way the about page does; pausing and resuming the same activity
        // then hides both markers on views it already has.
        PreferenceUtil.put("PrivacyPolicy", "2"); // as the about page records it
        c.pause().resume();
        assertEquals(View.GONE, d.findViewById(R.id.viewTag).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.red_point).getVisibility());
    }
}
