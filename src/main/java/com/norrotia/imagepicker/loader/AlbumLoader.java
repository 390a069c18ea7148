/*
 * Builds the album list for an image picker from MediaStore's external images table. The static
 * factory sets up a CursorLoader query for images with a positive or unrecorded size, newest taken
 * first. loadInBackground runs that query and groups its rows by bucket, counting only rows whose
 * file FileUtil.exist reports as present. It returns a MatrixCursor with an "all" row followed by
 * one row per non-empty bucket, using the COLUMNS layout with every value as a string.
 */
package com.norrotia.imagepicker.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.norrotia.imagepicker.model.Album;
import com.norrotia.imagepicker.util.FileUtil;

public class AlbumLoader extends CursorLoader {

    /**
     * Extra column that exists only in the returned MatrixCursor; MediaStore doesn't supply it,
     * and loadInBackground fills it with the computed counts.
     */
    public static final String COLUMN_COUNT = "count";
    private static final Uri QUERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static final String[] COLUMNS = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            COLUMN_COUNT};

    /**
     * Columns actually requested from MediaStore; loadInBackground reads each of these four by
     * name.
     */
    private static final String[] PROJECTION_29 = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA};

    private static final String COLUMN_BUCKET_ID = MediaStore.Images.Media.BUCKET_ID;
    private static final String COLUMN_BUCKET_NAME = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

    private static final String ORDER_BY = "MAX(" + MediaStore.Images.Media.DATE_TAKEN + ") DESC";

    private static final String ORDER_BY_29 = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    /**
     * newInstance binds this with "0", so it keeps rows whose size is above zero or not recorded.
     */
    private static final String SELECTION_FOR_SINGLE_MEDIA_TYPE_29 =
            MediaStore.Images.Media.SIZE + "> ?" + " or " +
                    MediaStore.Images.Media.SIZE + " is null";

    /**
     * Constructs a CursorLoader that queries the external images table.
     *
     * @param context  The context.
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     */
    private AlbumLoader(Context context, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        super(context, QUERY_URI, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Only way to build the loader, since the constructor is private.
     */
    public static CursorLoader newInstance(Context context) {
        String[] projection = PROJECTION_29;
        String[] selectionArgs = new String[]{"0"};
        String selection =
                SELECTION_FOR_SINGLE_MEDIA_TYPE_29;
        return new AlbumLoader(context, projection, selection, selectionArgs, ORDER_BY_29);
    }

    @Override
    public Cursor loadInBackground() {
        // Runs the query set up in newInstance; a null result gives an empty cursor that still
        // carries the COLUMNS header.
        Cursor albumCursor = super.loadInBackground();
        MatrixCursor allAlbumCursor = new MatrixCursor(COLUMNS);
        if (albumCursor == null) {
            return allAlbumCursor;
        }
        SparseArray<Album> albums = new SparseArray<>();
        while (albumCursor.moveToNext()) {
            int bucketId = albumCursor.getInt(albumCursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
            int id = albumCursor.getInt(albumCursor
                    .getColumnIndex(MediaStore.Images.Media._ID));
            String bucketName = albumCursor.getString(albumCursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String data = albumCursor.getString(albumCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            // Rows arrive newest first, so the first row of each bucket fixes that album's id and
            // cover path, and later rows only add to its count. The album is created even when its
            // file is missing, so a bucket whose files are all missing stays at count 0.
            Album album = albums.get(bucketId);
            if (album == null) {
                album = new Album(String.valueOf(bucketId), id, bucketName, 0, data);
                albums.append(bucketId, album);
            }
            if (FileUtil.exist(data)) {
                album.addCaptureCount();
            }
        }
        // Example: bucket A has three rows, two with existing files, and bucket B has one row
        // whose file is missing; A counts 2, B counts 0 and the total is 2.
        int totalCount = 0;
        for (int i = 0; i < albums.size(); i++) {
            Album album = albums.valueAt(i);
            totalCount += album.getCount();
        }
        // Rewind before the first row so the loop below starts with it
        albumCursor.moveToPosition(-1);
        // The newest row with an existing file becomes the cover of the "all" row; if no file
        // exists at all, no "all" row is added.
        while (albumCursor.moveToNext()) {
            String data = albumCursor.getString(albumCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            if (FileUtil.exist(data)) {
                allAlbumCursor.addRow(new String[]{
                        Album.ALBUM_ID_ALL,
                        Album.ALBUM_ID_ALL,
                        getContext().getResources().getString(Album.ALBUM_NAME_ALL_RES_ID),
                        data,
                        String.valueOf(totalCount)});
                break;
            }
        }

        // SparseArray yields values in ascending key order, so bucket rows are sorted by bucket id
        // rather than by date; empty buckets such as B above are left out.
        for (int i = 0; i < albums.size(); i++) {
            Album album = albums.valueAt(i);
            if (album.getCount() > 0) {
                allAlbumCursor.addRow(new String[]{
                        album.getId(),
                        album.getId(),
                        album.getDisplayName(),
                        album.getData(),
                        String.valueOf(album.getCount())});
            }
        }
        // Closed here because only the built MatrixCursor is handed back to the caller.
        albumCursor.close();

        return allAlbumCursor;
    }

    @Override
    public void onContentChanged() {
        // Ignored: content changes don't trigger a reload.
    }
}
