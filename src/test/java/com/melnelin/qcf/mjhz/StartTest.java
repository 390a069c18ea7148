/*
 * Checks the first step of the app: the launcher activity, started the same way as in StartApp,
 * records a start of LastPeriodActivity when its get-started button is clicked.
 */
package com.melnelin.qcf.mjhz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.melnelin.qcf.mjhz.activity.LastPeriodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGetStartedOpensLastPeriod() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        main.findViewById(R.id.btn_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent; if nothing was started this returns null
        // and the test fails with a NullPointerException.
        assertEquals(LastPeriodActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
