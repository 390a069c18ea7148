/*
 * Checks the password screen in its two roles: setting a password, which must be four digits and
 * typed twice alike, and asking for it when the app starts. Navigation is checked with
 * OnboardingTest's click, next and assertNext, and the stored password is read back through
 * PreferenceUtil. The first test sets a password and then starts MainActivity, which routes to the
 * asking screen; the second turns a stored password off and sees the start go straight to
 * HomeActivity.
 */
package com.melnelin.qcf.mjhz;

import static com.melnelin.qcf.mjhz.OnboardingTest.assertNext;
import static com.melnelin.qcf.mjhz.OnboardingTest.click;
import static com.melnelin.qcf.mjhz.OnboardingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.activity.PwdProtectActivity;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Setting the password twice, the start asking for it, turning it off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PwdProtectTest {

    /**
     * One attempt: puts the text into et_pwd and presses OK.
     */
    private static void type(PwdProtectActivity a, String pwd) {
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        click(a, R.id.btn_pwd_ok);
    }

    /**
     * An empty string means no password is stored.
     */
    private static String saved() {
        return PreferenceUtil.getString(PwdProtectActivity.PASSWORD, "");
    }

    @Test
    public void passwordTypedTwiceGuardsTheStart() {
        PreferenceUtil.put("lastDate", "2024-03-01");
        PwdProtectActivity set = Robolectric.buildActivity(PwdProtectActivity.class).setup().get();
        // With no stored password the off button is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.btn_pwd_off).getVisibility());
        // Two digits are refused with the four-digits toast.
        type(set, "12");
        assertEquals(set.getString(R.string.pwd_four_digits), ShadowToast.getTextOfLatestToast());
        type(set, "1234");
        type(set, "4321");
        // A second entry that differs from the first gives the mismatch toast and stores nothing.
        assertEquals(set.getString(R.string.pwd_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals("", saved());
        type(set, "1234");
        type(set, "1234");
        assertEquals("1234", saved());
        assertTrue(set.isFinishing());

        // With a password stored, MainActivity's next screen is the password screen, shown without
        // a back arrow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PwdProtectActivity ask = next(main, PwdProtectActivity.class);
        assertEquals(View.GONE, ask.findViewById(R.id.iv_pwd_back).getVisibility());
        // A wrong password toasts, starts nothing and keeps the screen open; the right one opens
        // HomeActivity and finishes.
        type(ask, "1111");
        assertEquals(ask.getString(R.string.pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ask).getNextStartedActivity());
        assertFalse(ask.isFinishing());
        type(ask, "1234");
        assertNext(ask, HomeActivity.class);
        assertTrue(ask.isFinishing());
    }

    @Test
    public void turningItOffLetsTheStartThrough() {
        PreferenceUtil.put("lastDate", "2024-03-01");
        PreferenceUtil.put(PwdProtectActivity.PASSWORD, "1234");
        PwdProtectActivity a = Robolectric.buildActivity(PwdProtectActivity.class).setup().get();
        // The off button empties the stored password, after which the start skips the password
        // screen.
        click(a, R.id.btn_pwd_off);
        assertEquals("", saved());
        assertNext(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeActivity.class);
    }
}
