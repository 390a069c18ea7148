package com.norrotia.imagepicker.model;

import android.database.Cursor;
import android.provider.MediaStore;

import com.norrotia.imagepicker.R;
import com.norrotia.imagepicker.loader.AlbumLoader;

/**
 * One media-store bucket: its id, name, photo count and the path of its cover.
 */
public class Album {
    /**
     * Id of the synthetic album holding every photo.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final int ALBUM_NAME_ALL_RES_ID = R.string.picker_all_photos;

    private final String id;
    private final String displayName;
    private int count;
    private final String data;

    /**
     * coverId is the media id of the cover photo; the cover is shown from its path (data), so only
     * that is kept.
     */
    public Album(String id, long coverId, String displayName, int count, String data) {
        this.id = id;
        this.displayName = displayName;
        this.count = count;
        this.data = data;
    }

    /**
     * Reads the row at the cursor's position, in AlbumLoader's columns.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                cursor.getInt(cursor.getColumnIndex(AlbumLoader.COLUMN_COUNT)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public void addCaptureCount() {
        count++;
    }
}
