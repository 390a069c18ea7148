/*
 * Exercises the picture-cutting screen end to end on a generated three-band photo. open() writes
 * the JPEG, starts CutPicActivity on it and waits out the click debounce; each test then drives
 * the tool pages, the make button or the back path. Helpers find tool views through the fragment
 * manager, sample the crop view's rendering and predict filter colours. Cut pieces are read back
 * from the external-storage folder built from CutPicActivity's constants, sorted by name.
 */
package com.melnelin.qcf.mjhz.cutpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.AppConfig;
import com.melnelin.qcf.mjhz.cutpic.activity.CutPicActivity;
import com.melnelin.qcf.mjhz.cutpic.activity.CutPicDoneActivity;
import com.melnelin.qcf.mjhz.cutpic.fragment.CutPicToolForBorderColorFragment;
import com.melnelin.qcf.mjhz.cutpic.fragment.CutPicToolForBorderWidthFragment;
import com.melnelin.qcf.mjhz.cutpic.fragment.CutPicToolForStyleFragment;
import com.melnelin.qcf.mjhz.cutpic.fragment.TemPuzzleToolForFilterFragment;
import com.melnelin.qcf.mjhz.cutpic.range.RangeSeekBar;
import com.melnelin.qcf.mjhz.cutpic.util.FilterUtil;
import com.melnelin.qcf.mjhz.cutpic.view.CutPicToolView;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CutPicActivityTest {
    /**
     * Opaque band colours, each pair far apart on at least one channel, so a 24-step tolerance
     * still tells them apart.
     */
    private static final int BLUE = 0xFF2040E0, GREEN = 0xFF20C040, RED = 0xFFE03020;
    /**
     * Written by open() under a fixed name in the cache dir, so each open() replaces the previous
     * photo.
     */
    private File picture;
    private ActivityController<CutPicActivity> controller;

    @Before
    public void setUp() {
        // uCrop loads and crops in AsyncTasks: run them at once, their results still come through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens a 900x600 photo, times scale, in three bands: x < 350 blue, 350..550 green, the rest red. */
    private CutPicActivity open(int scale) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900 * scale, 600 * scale, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[][] bands = {{0, 350, BLUE}, {350, 550, GREEN}, {550, 900, RED}};
        for (int[] band : bands) {
            paint.setColor(band[2]);
            // Band edges scale with the photo: at scale 4, green spans x 1400..2200 of a 3600x2400
            // image.
            canvas.drawRect(band[0] * scale, 0, band[1] * scale, 600 * scale, paint);
        }
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutPicActivity.class)
                .putExtra(CutPicActivity.FILEPATH, picture.getAbsolutePath());
        controller = Robolectric.buildActivity(CutPicActivity.class, intent).setup();
        // Lets work posted with a delay of up to one second run, including the crop view's load
        // results, before the activity is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isFastClick drops taps within 500 ms (wall clock) of the last one, also one of the test before.
        Thread.sleep(500);
        return controller.get();
    }

    private static void assertColor(int expected, int actual) {
        // Default tolerance of 24 steps per channel, for colours that went through JPEG and
        // scaling.
        assertColor(expected, actual, 24);
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        // Shifts 0, 8 and 16 pick blue, green and red; alpha is never compared. For 0xFF2040E0
        // against 0xFF2A3CD8 the differences are 8, 4 and 10, all within 24.
        for (int shift = 0; shift <= 16; shift += 8) {
            int diff = Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff));
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), diff <= tolerance);
        }
    }

    /** The view with this id on the tool page of this fragment class. */
    private static <T extends View> T page(CutPicActivity activity, Class<?> fragment, int id) {
        // The first fragment of that class wins. If none is attached, the AssertionError names the
        // class; a fragment without a view would fail here with a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView().findViewById(id);
        }
        throw new AssertionError(fragment.getSimpleName());
    }

    private static View item(CutPicActivity activity, Class<?> fragment, int listId, int position) {
        RecyclerView list = page(activity, fragment, listId);
        // The row must already be laid out: an unbound position returns null and the test fails
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void makeCutsTheSquareIntoBorderedPiecesAndOpensTheDoneScreen() throws Exception {
        CutPicActivity activity = open(1);
        UCropView crop = activity.findViewById(R.id.ucrop);
        RectF cropRect = crop.getOverlayView().getCropViewRect();
        assertTrue(cropRect.width() > 0);
        assertEquals(cropRect.width(), cropRect.height(), 1f);
        // At this size the crop view keeps the full 900 px bitmap, unlike the camera-size photo of
        // the filter test.
        assertEquals(900, crop.getCropImageView().getViewBitmap().getWidth());

        // The tool pages as the user uses them: style 1x3, border width 20, border colour 12.
        item(activity, CutPicToolForStyleFragment.class, R.id.rl_style, 1).findViewById(R.id.tv_title).performClick();
        ((RangeSeekBar) page(activity, CutPicToolForBorderWidthFragment.class, R.id.seekbar)).setProgress(20);
        // Colour 12 is a position in the colour list; the same index passed to AppConfig gives the
        // colour the border must have.
        item(activity, CutPicToolForBorderColorFragment.class, R.id.rv_color, 12).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File folder = new File(Environment.getExternalStorageDirectory(), CutPicActivity.FILE_NAME + CutPicActivity.CHILD_NAME);
        activity.findViewById(R.id.iv_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both filters assume the folder exists; listFiles returns null otherwise and the length
        // check throws.
        File[] small = folder.listFiles((dir, name) -> name.startsWith("small"));
        File[] big = folder.listFiles((dir, name) -> name.startsWith("big"));
        assertEquals(3, small.length);
        assertEquals(1, big.length);
        // Sorted by path so that indexes 0..2 follow the piece names; the band check then expects
        // that order to run left to right.
        Arrays.sort(small);
        int[] bandColors = {BLUE, GREEN, RED};
        for (int i = 0; i < 3; i++) {
            Bitmap piece = BitmapFactory.decodeFile(small[i].getPath());
            // A 200x600 cell of the 600x600 square, grown by a 20 px border (10 % of its width).
            assertEquals(220, piece.getWidth());
            assertEquals(620, piece.getHeight());
            // (110, 310) is the middle of a 220x620 piece, inside its band; x = 3 sits in the
            // added border.
            assertColor(bandColors[i], piece.getPixel(110, 310));
            assertColor(AppConfig.getCutpicBorderColor(12), piece.getPixel(3, 310));
        }
        Bitmap whole = BitmapFactory.decodeFile(big[0].getPath());
        assertEquals(620, whole.getHeight());
        // More than 660 px means wider than the three 220 px pieces alone, so the joined picture
        // has space between them; its centre falls in the green middle piece.
        assertTrue(whole.getWidth() > 660);
        assertColor(GREEN, whole.getPixel(whole.getWidth() / 2, 310));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutPicDoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        CutPicDoneActivity done = Robolectric.buildActivity(CutPicDoneActivity.class, next).setup().get();
        done.findViewById(R.id.tv_home).performClick();
        // Lets ButterKnife's click debouncer enable clicks again for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.isFinishing());
    }

    /** The colours that the crop view shows in the middle of the crop square's left, centre and right thirds. */
    private static int[] screen(UCropView crop) {
        // Draws the crop view as it is now, so the samples show the image with whatever filter the
        // view applies.
        Bitmap shot = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
        crop.draw(new Canvas(shot));
        RectF r = crop.getOverlayView().getCropViewRect();
        int y = (int) r.centerY();
        // Each sample is the centre of a third: for a crop rectangle from x 0 to 600, the points
        // are x 100, 300 and 500.
        return new int[]{shot.getPixel((int) (r.left + r.width() / 6), y), shot.getPixel((int) r.centerX(), y),
                shot.getPixel((int) (r.right - r.width() / 6), y)};
    }

    /** Filter 3 at 90: 10 % of the picture, 90 % of its (one-colour) lookup table. */
    private static int filtered(int lookup, int colour) {
        // Alpha is fixed at FF; the loop fills blue, green and red.
        int mixed = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            // Per channel, 10 % colour plus 90 % lookup, rounded: colour 0xE0 (224) with lookup
            // 100 gives 22.4 + 90 = 112.4, so 112.
            mixed |= Math.round(((colour >> shift) & 0xff) * 0.1f + ((lookup >> shift) & 0xff) * 0.9f) << shift;
        }
        return mixed;
    }

    @Test
    public void filterOnACameraSizePhotoRecoloursInPlaceAndItsPiecesFollow() throws Exception {
        // Scale 4 gives a 3600x2400 photo, the size at which the crop view shows a smaller bitmap.
        CutPicActivity activity = open(4);
        UCropView crop = activity.findViewById(R.id.ucrop);
        assertTrue(crop.getCropImageView().getViewBitmap().getWidth() < 3600);
        int[] before = screen(crop);
        int[] bandColors = {BLUE, GREEN, RED};
        for (int i = 0; i < 3; i++) assertColor(bandColors[i], before[i]);
        ViewGroup tabs = activity.findViewById(R.id.segment);
        tabs.getChildAt(3).performClick();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        // The lookup image is one colour, so its top-left pixel stands for the whole table.
        int lookup = FilterUtil.getFilter(activity, FilterUtil.getFilterName()[3]).getPixel(0, 0);
        // Filter 3 recolours the same spots; filter 0 brings the original back at the same framing.
        int[] after = before;
        // Applying 3, then 0, then 3 again checks that each filter works from the original picture
        // instead of stacking on the last result.
        for (int code : new int[]{3, 0, 3}) {
            item(activity, TemPuzzleToolForFilterFragment.class, R.id.rl_filter, code).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            after = screen(crop);
            for (int i = 0; i < 3; i++) assertColor(code == 0 ? before[i] : filtered(lookup, before[i]), after[i], 4);
        }

        // The 3x3 cut of the filtered square: each column's pieces show that band, recoloured.
        File folder = new File(Environment.getExternalStorageDirectory(), CutPicActivity.FILE_NAME + CutPicActivity.CHILD_NAME);
        activity.findViewById(R.id.iv_make).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] small = folder.listFiles((dir, name) -> name.startsWith("small"));
        assertEquals(9, small.length);
        Arrays.sort(small);
        for (int i = 0; i < 9; i++) {
            Bitmap piece = BitmapFactory.decodeFile(small[i].getPath());
            // Sorted names put the pieces row by row, so i % 3 is the column: pieces 0, 3 and 6
            // all show the left band.
            assertColor(after[i % 3], piece.getPixel(piece.getWidth() / 2, piece.getHeight() / 2), 4);
        }
        assertNotEquals(after[0], after[1]);
        assertNotEquals(after[1], after[2]);
    }

    @Test
    public void afterRecreationUpdateVipReachesTheFilterPageShown() throws Exception {
        open(1);
        // Recreation destroys the activity and builds a new one, whose fragments are restored from
        // saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CutPicActivity activity = controller.get();
        TextView value = page(activity, TemPuzzleToolForFilterFragment.class, R.id.tv_num);
        // Blanked first, so the assertion proves that updateVip wrote the value into the fragment
        // now on screen.
        value.setText("");
        ((CutPicToolView) activity.findViewById(R.id.tool_view)).updateVip();
        assertEquals("50", value.getText().toString());
    }

    @Test
    public void leavingAsksFirstCancelStaysContinueCloses() throws Exception {
        CutPicActivity activity = open(1);
        // The back icon must open the confirm dialog rather than leave.
        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.tv_sure));
        activity.findViewById(R.id.tv_cancle).performClick();
        assertNull(activity.findViewById(R.id.tv_sure));
        assertFalse(activity.isFinishing());

        // The system back key takes the same path as the back icon.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
