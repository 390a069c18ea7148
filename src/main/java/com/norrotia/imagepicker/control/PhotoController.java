package com.norrotia.imagepicker.control;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotia.imagepicker.R;
import com.norrotia.imagepicker.SImagePicker;
import com.norrotia.imagepicker.adapter.PickerBottomAdapter;
import com.norrotia.imagepicker.model.Album;
import com.norrotia.imagepicker.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the photos of the shown album and the selection (at most maxCount paths). Every change of
 * the selection redraws the grid and the selected strip and tells the screen.
 */
public class PhotoController {
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATA};

    private final Context context;
    private final int maxCount;
    private final int cellSize;
    private final PickerBottomAdapter bottomAdapter;
    private final Runnable onSelectChanged;
    private final PhotoAdapter photoAdapter = new PhotoAdapter();
    /**
     * {path, bucket id} of every photo on disk, in query order (newest first).
     */
    private final List<String[]> allPhotos = new ArrayList<>();
    private final List<String> albumPhotos = new ArrayList<>();
    private final List<String> selectedPhoto = new ArrayList<>();
    private Album album;

    public PhotoController(Context context, int maxCount, int rowCount, PickerBottomAdapter bottomAdapter, Runnable onSelectChanged) {
        this.context = context;
        this.maxCount = maxCount;
        // Square cells, rowCount to the screen width.
        this.cellSize = context.getResources().getDisplayMetrics().widthPixels / rowCount;
        this.bottomAdapter = bottomAdapter;
        this.onSelectChanged = onSelectChanged;
        bottomAdapter.update(this);
    }

    /**
     * Every photo of the media store, with the same filter and order as AlbumLoader.
     */
    public static CursorLoader newPhotoLoader(Context context) {
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.SIZE + "> ? or " + MediaStore.Images.Media.SIZE + " is null",
                new String[]{"0"}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }

    public RecyclerView.Adapter getPhotoAdapter() {
        return photoAdapter;
    }

    /**
     * Reads the photo rows; files missing on disk are left out, as AlbumLoader leaves them out of
     * the counts.
     */
    public void setPhotos(Cursor cursor) {
        allPhotos.clear();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (FileUtil.exist(data)) {
                allPhotos.add(new String[]{data,
                        String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)))});
            }
        }
        setAlbum(album);
    }

    /**
     * Shows the album's photos; null or the "all" album shows every photo.
     */
    public void setAlbum(Album album) {
        this.album = album;
        albumPhotos.clear();
        for (String[] photo : allPhotos) {
            if (album == null || album.isAll() || album.getId().equals(photo[1])) {
                albumPhotos.add(photo[0]);
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    public List<String> getSelectedPhoto() {
        return selectedPhoto;
    }

    public void removeSelectPhoto(int index) {
        selectedPhoto.remove(index);
        refresh();
    }

    /**
     * Selects or unselects the photo; a new one beyond maxCount is refused with a toast.
     */
    private void toggleSelect(String path) {
        if (selectedPhoto.contains(path)) {
            selectedPhoto.remove(path);
        } else if (selectedPhoto.size() < maxCount) {
            selectedPhoto.add(path);
        } else {
            Toast.makeText(context, context.getString(R.string.picker_max_tip, maxCount), Toast.LENGTH_SHORT).show();
            return;
        }
        refresh();
    }

    private void refresh() {
        photoAdapter.notifyDataSetChanged();
        bottomAdapter.update(this);
        onSelectChanged.run();
    }

    /**
     * The grid: each cell is the config's image view under a selection mark.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.picker_photo_item, parent, false);
            cell.getLayoutParams().height = cellSize;
            ImageView imageView = SImagePicker.getPickerConfig().getImageLoader().createImageView(context);
            cell.addView(imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PhotoViewHolder(cell, imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            String path = albumPhotos.get(position);
            SImagePicker.getPickerConfig().getImageLoader().bindImage(holder.iv_photo, Uri.fromFile(new File(path)), cellSize, cellSize);
            holder.iv_check.setVisibility(selectedPhoto.contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(view -> toggleSelect(path));
        }

        @Override
        public int getItemCount() {
            return albumPhotos.size();
        }
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        ImageView iv_check;

        PhotoViewHolder(View view, ImageView iv_photo) {
            super(view);
            this.iv_photo = iv_photo;
            iv_check = view.findViewById(R.id.iv_check);
        }
    }
}
