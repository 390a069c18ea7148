/*
 * Covers three home-screen features on the HomeTestBase history: moods logged per day, the banner
 * and pro entries that buying pro removes, and the share flow. Sharing asks for pro, then storage
 * permission, then sends a PNG. list() measures and lays out a RecyclerView by hand so its rows
 * exist as children. SettingPay's paid flag outlives a test, so unpaid() resets it after each one.
 */
package com.melnelin.qcf.mjhz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyipaylib.SettingPay;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMoodShareTest extends HomeTestBase {
    @After
    public void unpaid() {
        SettingPay.setPaid(false);
    }

    private static RecyclerView list(HomeActivity activity, int id) {
        RecyclerView list = (RecyclerView) view(activity, id);
        // The list is exactly 600 px wide and at most 600 px high; only rows that fit in that
        // height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        return list;
    }

    private static String moods(HomeActivity activity) {
        StringBuilder names = new StringBuilder();
        RecyclerView list = list(activity, R.id.moodlist_second_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_mood)).getText()).append(' ');
        }
        // Names are joined by single spaces; with no rows the result is the empty string.
        return names.toString().trim();
    }

    @Test
    public void moodsAreKeptPerDay() {
        HomeActivity a = start();
        click(view(a, R.id.iv_add));
        assertEquals(View.VISIBLE, view(a, R.id.rl_home_top_moodlist).getVisibility());
        // The picker offers six moods; the first is expected to be Happy.
        assertEquals(6, list(a, R.id.moodlist_recyclerview).getChildCount());
        click(list(a, R.id.moodlist_recyclerview).getChildAt(0));
        assertEquals(View.GONE, view(a, R.id.rl_home_top_moodlist).getVisibility());
        assertEquals("Happy", moods(a));

        // The mood is stored for today only: yesterday shows none, and today's mood comes back
        // after switching days and in a new activity.
        click(cell(a, CommonUtil.getDateAfter(CommonUtil.getToday(), -1)));
        assertEquals("", moods(a));
        click(cell(a, CommonUtil.getToday()));
        assertEquals("Happy", moods(a));
        assertEquals("Happy", moods(start()));

        click(cell(a, CommonUtil.getDateAfter(CommonUtil.getToday(), 1)));
        // Tomorrow swaps the add button for one that only shows a toast.
        assertEquals(View.GONE, view(a, R.id.iv_add).getVisibility());
        click(view(a, R.id.iv_add_not));
        assertEquals(a.getString(R.string.home_mood_future), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAndProEntriesUntilProIsBought() {
        HomeActivity a = start();
        // Unpaid, the banner container holds one ad view.
        assertEquals(1, ((FrameLayout) view(a, R.id.banner_container)).getChildCount());
        click(view(a, R.id.iv_close_ad));
        assertEquals(View.GONE, view(a, R.id.csl_log_banner).getVisibility());

        click(cell(a, day(40)));
        click(view(a, R.id.iv_open_pro));
        click(view(a, R.id.tv_open_now));
        // Unpaid, the open-now button leaves the future day locked.
        assertEquals(View.VISIBLE, view(a, R.id.csl_home_lock).getVisibility());

        SettingPay.setPaid(true);
        // Paid, the same button makes the user a VIP, unlocks the day and hides the free-ad and
        // pro entries.
        click(view(a, R.id.tv_open_now));
        assertTrue(CommonUtil.isVip());
        assertEquals(View.GONE, view(a, R.id.csl_home_lock).getVisibility());
        assertEquals(View.GONE, view(a, R.id.iv_free_ad).getVisibility());
        assertEquals(View.GONE, ((View) view(a, R.id.iv_open_pro).getParent()).getVisibility());

        HomeActivity again = start();
        // The pro state outlives the activity: a new one shows no banner at all.
        assertEquals(View.GONE, view(again, R.id.csl_log_banner).getVisibility());
        assertEquals(0, ((FrameLayout) view(again, R.id.banner_container)).getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareIsProAndSendsTheCalendarPicture() throws Exception {
        HomeActivity a = start();
        click(view(a, R.id.iv_home_share));
        // Without pro, the share button shows the pro offer instead of the share dialog.
        assertNotNull(view(a, R.id.tv_open_now));
        assertNull(view(a, R.id.tv_share_go));

        PreferenceUtil.put("isPro", true);
        click(view(a, R.id.iv_home_share));
        click(view(a, R.id.tv_share_go));
        // The activity asks for storage permission with request code 9999, which the result call
        // below must reuse.
        assertEquals(9999, shadowOf(a).getLastRequestedPermission().requestCode);
        // Clears earlier started intents so that the next one read is the share chooser.
        shadowOf(a).clearNextStartedActivities();

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(9999, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream picture = a.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(picture.read() >= 0);
        }
        // Exactly one PNG is left in the app's external files folder.
        assertEquals(1, a.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".png")).length);
    }
}
