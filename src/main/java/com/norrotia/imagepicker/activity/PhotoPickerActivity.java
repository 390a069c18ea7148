/*
 * Runs the picker screen: it reads the selection limit and the column count from the intent, wires
 * the album list, the photo grid and the selected strip, and starts two cursor loaders. The album
 * loader fills the album list. The photo loader hands every photo row to PhotoController, which
 * filters the rows by the chosen album and owns the selection. Picking an album re-filters the
 * grid through showAlbum, and each selection change comes back through showSelectCount to redraw
 * the confirm label. Confirm hands the selected paths back both as the activity result and through
 * SImagePicker.deliver.
 */
package com.norrotia.imagepicker.activity;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotia.imagepicker.R;
import com.norrotia.imagepicker.SImagePicker;
import com.norrotia.imagepicker.adapter.AlbumAdapter;
import com.norrotia.imagepicker.adapter.PickerBottomAdapter;
import com.norrotia.imagepicker.control.PhotoController;
import com.norrotia.imagepicker.loader.AlbumLoader;
import com.norrotia.imagepicker.model.Album;
import com.norrotia.imagepicker.util.PickerNestedScrollView;
import com.norrotia.imagepicker.util.PickerRecycleView;

import java.util.ArrayList;

/**
 * The picker screen: tv_title names the shown album and opens the album list, the grid shows its
 * photos in rowCount columns, the strip below shows the selection and tv_confirm hands it back.
 */
public class PhotoPickerActivity extends BasePickerActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Extra keys read by initView; when the caller sets no max count the picker allows a single
     * photo, and when it sets no row count the grid has four columns.
     */
    public static final String PARAM_MAX_COUNT = "PARAM_MAX_COUNT";
    public static final String PARAM_ROW_COUNT = "PARAM_ROW_COUNT";
    public static final String PARAM_MODE = "PARAM_MODE";
    public static final String PARAM_TYPE = "PARAM_TYPE";
    /**
     * Key of the result extra that holds the selected paths as a string list.
     */
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    /**
     * Loader ids; the loader callbacks below tell the two cursors apart by these values.
     */
    private static final int LOADER_ALBUM = 0;
    private static final int LOADER_PHOTO = 1;

    private TextView tv_title;
    private TextView tv_confirm;
    private ListView lv_album;
    private AlbumAdapter albumAdapter;
    private PhotoController photoController;
    /**
     * Upper limit of the selection, kept here because the confirm label shows it next to the
     * current count.
     */
    private int maxCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initView() {
        maxCount = getIntent().getIntExtra(PARAM_MAX_COUNT, 1);
        int rowCount = getIntent().getIntExtra(PARAM_ROW_COUNT, 4);
        tv_title = findViewById(R.id.tv_title);
        tv_confirm = findViewById(R.id.tv_confirm);
        lv_album = findViewById(R.id.lv_album);
        PickerRecycleView rv_photo = findViewById(R.id.rv_photo);
        RecyclerView rv_selected = findViewById(R.id.rv_selected);
        PickerNestedScrollView nsv_picker = findViewById(R.id.nsv_picker);
        nsv_picker.setPickerRecycleView(rv_photo);
        nsv_picker.setTv_title(tv_title);

        PickerBottomAdapter bottomAdapter = new PickerBottomAdapter(this);
        rv_selected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_selected.setAdapter(bottomAdapter);
        // The controller takes the strip adapter and showSelectCount as its change callback, so it
        // has to exist before the next lines fetch the grid adapter from it.
        photoController = new PhotoController(this, maxCount, rowCount, bottomAdapter, this::showSelectCount);
        rv_photo.setLayoutManager(new GridLayoutManager(this, rowCount));
        rv_photo.setAdapter(photoController.getPhotoAdapter());

        // Starts without a cursor; onLoadFinished swaps the album cursor in once it has loaded.
        albumAdapter = new AlbumAdapter(this, null);
        lv_album.setAdapter(albumAdapter);
        lv_album.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position is taken straight as a row of the adapter's current cursor, so
            // list rows and cursor rows must stay in the same order.
            Cursor cursor = albumAdapter.getCursor();
            cursor.moveToPosition(position);
            showAlbum(Album.valueOf(cursor));
        });
        // Until an album is chosen the controller's album is null, which it treats as the album of
        // all photos, so this title matches what the grid shows.
        tv_title.setText(Album.ALBUM_NAME_ALL_RES_ID);
        // Each tap on the title flips the album list between shown and gone.
        tv_title.setOnClickListener(view -> lv_album.setVisibility(lv_album.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.tv_back).setOnClickListener(view -> finish());
        tv_confirm.setOnClickListener(view -> confirm());
        // Sets the label to zero of maxCount before any photo has loaded.
        showSelectCount();

        // Both loaders report to this activity, and onLoadFinished handles their results in
        // whichever order they arrive.
        getLoaderManager().initLoader(LOADER_ALBUM, null, this);
        getLoaderManager().initLoader(LOADER_PHOTO, null, this);
    }

    private void showAlbum(Album album) {
        // Marks the album in the list adapter and redraws the list, then re-filters the grid and
        // hides the list.
        albumAdapter.setmAlbumBean(album);
        albumAdapter.notifyDataSetChanged();
        tv_title.setText(album.getDisplayName());
        photoController.setAlbum(album);
        lv_album.setVisibility(View.GONE);
    }

    private void showSelectCount() {
        // With two photos selected and a limit of nine, the format string is filled with 2 and 9.
        tv_confirm.setText(getString(R.string.picker_confirm, photoController.getSelectedPhoto().size(), maxCount));
    }

    /**
     * With something selected: the paths go to the callback and to the result, and the screen
     * closes.
     */
    private void confirm() {
        // With nothing selected the tap does nothing and the screen stays open.
        if (photoController.getSelectedPhoto().isEmpty()) {
            return;
        }
        // Copied, so the result list is not the controller's live selection list.
        ArrayList<String> paths = new ArrayList<>(photoController.getSelectedPhoto());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION, paths));
        SImagePicker.deliver(paths);
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than LOADER_ALBUM gets the photo loader.
        return id == LOADER_ALBUM ? AlbumLoader.newInstance(this) : PhotoController.newPhotoLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_ALBUM) {
            albumAdapter.swapCursor(data);
        } else {
            // The controller rereads every row and re-filters them by the album that is currently
            // shown.
            photoController.setPhotos(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only the album cursor is released on reset; the controller keeps the lists it built from
        // the last photo cursor.
        if (loader.getId() == LOADER_ALBUM) {
            albumAdapter.swapCursor(null);
        }
    }
}
