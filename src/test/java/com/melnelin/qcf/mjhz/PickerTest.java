/*
 * Drives the photo-picking flow under Robolectric: the home screen's grid tab asks for storage and
 * camera permission, starts the picker, and the chosen photo goes on to the cutter screen.
 * MediaProvider is registered in setUp under the "media" authority and answers every media-store
 * query from the static ROWS list. setUp fills that list with four photos in two buckets, three
 * written to the cache dir and one only listed. ALBUM_QUERIES keeps the cursors of four-column
 * queries so a test can check they were closed. openPicker, waitFor and tap pump the main looper
 * so that background loads and clicks settle before each assertion.
 */
package com.melnelin.qcf.mjhz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnelin.qcf.mjhz.activity.HomeActivity;
import com.melnelin.qcf.mjhz.cutpic.activity.CutPicActivity;
import com.norrotia.imagepicker.activity.PhotoPickerActivity;
import com.norrotia.imagepicker.activity.TaskActivity;
import com.norrotia.imagepicker.util.PickerRecycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Picking from the grid tab through the picker to the cutter, and the task screen. The media store is the host's:
 * MediaProvider answers for it from files the test writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerTest {
    /**
     * Granted together in the tests that need the picker; the first test also passes this array to
     * onRequestPermissionsResult, so the result's permission order is this order.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /** {_id, bucket_id, bucket_display_name, _data} of each media-store row. */
    static final List<Object[]> ROWS = new ArrayList<>();
    /** What the media store handed to AlbumLoader, the one query with the bucket name. */
    static final List<Cursor> ALBUM_QUERIES = new ArrayList<>();
    private Application app;
    /**
     * Absolute paths of a.jpg and c.jpg, the paths the tests expect back as picks; kept from setUp
     * because photo builds them under the cache dir.
     */
    private String a, c;

    /**
     * Public and static so Robolectric can create it by class; uri, selection, args and order are
     * all ignored, so every query sees all of ROWS.
     */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            // The cursor has only the caller's columns; RowBuilder.add by name skips names that
            // are not in the projection, so a two-column query gets two values per row.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[] names = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            // Each entry becomes one row, gone.jpg included; leaving out the file that is not on
            // disk is up to the code under test.
            for (Object[] row : ROWS) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (int i = 0; i < names.length; i++) builder.add(names[i], row[i]);
            }
            // The projection length is the only thing that tells the album query apart; a query of
            // another width is not recorded, and albumListSwitchesTheGrid's count of one would
            // change.
            if (projection.length == 4) ALBUM_QUERIES.add(cursor);
            return cursor;
        }
        /**
         * Writes and type lookups are answered with null or 0 and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] args) { return 0; }
    }

    /**
     * Runs before each test: the provider is registered again, and the static lists are cleared so
     * rows from an earlier test do not pile up as duplicate ids. The result is three photos on
     * disk: bucket 11 holds two and bucket 22 holds one, plus one that is only listed.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ROWS.clear();
        ALBUM_QUERIES.clear();
        a = photo(1, 11, "DCIM", "a.jpg", true);
        photo(2, 11, "DCIM", "b.jpg", true);
        c = photo(3, 22, "Pictures", "c.jpg", true);
        photo(4, 22, "Pictures", "gone.jpg", false); // not on disk: counted nowhere
    }

    /**
     * Builds cacheDir/name/file; with write false only the row is recorded and no file is created.
     * The returned path is also the _data column, so picks are compared with it.
     */
    private String photo(int id, int bucket, String name, String file, boolean write) throws Exception {
        File f = new File(new File(app.getCacheDir(), name), file);
        if (write) {
            f.getParentFile().mkdirs();
            // Three bytes, so that the file exists and is not empty.
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[]{1, 2, 3}); }
        }
        ROWS.add(new Object[]{id, bucket, name, f.getAbsolutePath()});
        return f.getAbsolutePath();
    }

    /**
     * Up to 300 rounds, each moving the main-looper clock on by 20 ms and sleeping 5 ms of real
     * time so that background threads can post their results. The final assert fails the test if
     * the condition never held, after at most about 1.5 s of real time.
     */
    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 300 && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Builds HomeActivity through its full lifecycle, then clicks the grid tab and idles so the
     * tab switch has finished before the caller looks up tv_start.
     */
    private HomeActivity gridTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_main_general).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps tv_start with every permission granted; the picker opens with its albums and photos loaded. */
    private PhotoPickerActivity openPicker(HomeActivity home) throws Exception {
        // With null, the permissions are granted before tv_start is clicked, so the tap goes
        // straight to the picker without the explanation dialog; otherwise the caller has already
        // started it.
        if (home == null) {
            shadowOf(app).grantPermissions(PERMS);
            home = gridTab();
            home.findViewById(R.id.tv_start).performClick();
        }
        // Robolectric only records started intents, so the one started for a result is read back
        // and launched as a real PhotoPickerActivity.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), intent.getComponent().getClassName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photo);
        ListView albums = picker.findViewById(R.id.lv_album);
        // Three grid cells and three album entries: the all-photos entry plus the two buckets,
        // with gone.jpg counted in neither.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && albums.getAdapter().getCount() == 3);
        // Extra time so the grid lays out and view holders exist for tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return picker;
    }

    /**
     * An id of 0 clicks the whole item view; any other id clicks that child. The holder is only
     * found once the position is laid out, hence the not-null check.
     */
    private static void tap(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void pickFromGridTabOpensCutterWithPath() throws Exception {
        HomeActivity home = gridTab();
        home.findViewById(R.id.tv_start).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1234, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(PERMS);
        // An int[3] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this reports all
        // three permissions as granted.
        home.onRequestPermissionsResult(1234, PERMS, new int[3]);

        // Passing home makes openPicker read the intent that the permission result started.
        PhotoPickerActivity picker = openPicker(home);
        RecyclerView grid = picker.findViewById(R.id.rv_photo);
        RecyclerView strip = picker.findViewById(R.id.rv_selected);
        tap(grid, 0, 0);
        assertEquals(1, strip.getAdapter().getItemCount());
        // With the picker allowing one pick, the second cell is refused and a toast is shown
        // instead.
        tap(grid, 1, 0); // maxCount 1
        assertEquals("You can pick 1 at most", ShadowToast.getTextOfLatestToast());
        tap(strip, 0, R.id.iv_del);
        assertEquals(0, strip.getAdapter().getItemCount());
        // Confirming with an empty selection must leave the picker open.
        picker.findViewById(R.id.tv_confirm).performClick(); // nothing selected: stays
        assertTrue(!picker.isFinishing());
        tap(grid, 0, 0);
        // The confirm label shows selected and maximum count.
        assertEquals("Done (1/1)", ((TextView) picker.findViewById(R.id.tv_confirm)).getText().toString());
        picker.findViewById(R.id.tv_confirm).performClick();

        assertTrue(picker.isFinishing());
        // The cutter launch is recorded on home, not on the picker, and carries the first cell's
        // path.
        Intent cut = shadowOf(home).getNextStartedActivity();
        assertEquals(CutPicActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(a, cut.getStringExtra("FILE_PATH"));
    }

    /**
     * Opens the album list, checks its counts, switches to one album, picks from it, then adds
     * header and footer views to the grid.
     */
    @Test
    public void albumListSwitchesTheGrid() throws Exception {
        PhotoPickerActivity picker = openPicker(null);
        TextView title = picker.findViewById(R.id.tv_title);
        ListView albums = picker.findViewById(R.id.lv_album);
        assertEquals("所有照片", title.getText().toString());
        title.performClick();
        assertEquals(View.VISIBLE, albums.getVisibility());
        String[] texts = new String[3];
        for (int i = 0; i < 3; i++) {
            texts[i] = ((TextView) albums.getAdapter().getView(i, null, albums).findViewById(R.id.tv_album)).getText().toString();
        }
        assertEquals("所有照片(3) DCIM(2) Pictures(1)", String.join(" ", texts));
        // Exactly one four-column query was made, and its cursor was closed by the time the list
        // showed.
        assertEquals(1, ALBUM_QUERIES.size());
        assertTrue(ALBUM_QUERIES.get(0).isClosed());

        // Position 2 is the Pictures bucket, after the all-photos entry and DCIM.
        albums.performItemClick(null, 2, albums.getAdapter().getItemId(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PickerRecycleView grid = picker.findViewById(R.id.rv_photo);
        assertEquals(View.GONE, albums.getVisibility());
        assertEquals("Pictures", title.getText().toString());
        // One cell, because gone.jpg in that bucket is not on disk.
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(grid, 0, 0);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The picker's own result carries the selected paths as a string list; c is the only one.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(c, result.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION).get(0));

        // Two headers and a footer on the grid: each shows in a row of its own.
        TextView[] extra = {new TextView(picker), new TextView(picker), new TextView(picker)};
        grid.addHeaderView(extra[0]);
        grid.addHeaderView(extra[1]);
        grid.addFooterView(extra[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One photo plus two headers and a footer gives 4.
        assertEquals(4, grid.getAdapter().getItemCount());
        for (TextView v : extra) assertEquals(grid, v.getParent());
    }

    /**
     * Refusing the explanation means no request is made; later taps only toast, and the message
     * changes once camera alone is granted. No activity is started in either case.
     */
    @Test
    public void refusedPermissionsOnlyToast() {
        HomeActivity home = gridTab();
        home.findViewById(R.id.tv_start).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        home.findViewById(R.id.tv_start).performClick();
        assertEquals("请到设置-应用-权限管理中开启存储相机权限", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.tv_start).performClick();
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /**
     * The task screen only has to inflate the layout that holds fl_task.
     */
    @Test
    public void taskActivityShowsItsLayout() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertNotNull(task.findViewById(R.id.fl_task));
    }
}
