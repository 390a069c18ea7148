/*
 * Robolectric test of the about screen and its link to the settings screen's privacy marker. It
 * writes a config file that carries a privacy policy revision and seeds the onboarding
 * preferences. It then checks that the settings red point shows, that opening the about page's
 * privacy row launches a view intent and stores the revision, and that a fresh settings screen
 * afterwards hides the point.
 */
package com.melnelin.qcf.mjhz;

import static com.melnelin.qcf.mjhz.OnboardingTest.click;
import static com.melnelin.qcf.mjhz.OnboardingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.melnelin.qcf.mjhz.activity.AboutActivity;
import com.melnelin.qcf.mjhz.activity.SettingActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

/** About shows the version; opening the privacy row records the policy and clears the red point. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutTest {

    @Test
    public void privacyRowOpensThePageAndClearsTheRedPoint() throws Exception {
        // The config file lives in the app's files directory; the privacy revision written into it
        // is what the screens read.
        File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), BFYConfig.FILE_NAME);
        try (FileWriter out = new FileWriter(config)) {
            out.write("PrivacyPolicy=3\n");
        }
        // The same onboarding values the other tests seed before they open app screens.
        PreferenceUtil.put("lastDate", "2024-03-01");
        PreferenceUtil.put("cycleLength", 28);
        PreferenceUtil.put("nowPeriodLength", 5);
        SettingActivity before = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, before.findViewById(R.id.red_point).getVisibility());

        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected version text comes from the build config, so this check keeps working when
        // the version changes.
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(a, R.id.tv_about_version));
        click(a, R.id.rl_about_privacy);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/UrlTypePrivacyPolicy", page.getDataString());
        // Opening the row stored the config's revision as a string.
        assertEquals("3", PreferenceUtil.getString("PrivacyPolicy", ""));

        // A new settings screen is built because the point's state is read when the screen is set
        // up.
        SettingActivity after = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.red_point).getVisibility());
    }
}
