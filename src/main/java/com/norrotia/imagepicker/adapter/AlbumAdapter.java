/*
 * Lists photo albums from a cursor, showing each album's name with its photo count, a cover image
 * and a check mark on the chosen album. getView moves the adapter's own cursor to the row and
 * reads it through Album.valueOf. newView and bindView build a holder-based row, which
 * CursorAdapter's drop-down path still uses. The chosen album is set from outside through
 * setmAlbumBean and matched by display name at the next bind.
 */
package com.norrotia.imagepicker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotia.imagepicker.R;
import com.norrotia.imagepicker.SImagePicker;
import com.norrotia.imagepicker.model.Album;

public class AlbumAdapter extends CursorAdapter {

    /**
     * Album currently chosen; while null, the row with the hard-coded all-photos name gets the
     * mark instead.
     */
    private Album mAlbumBean;
    private final LayoutInflater layoutInflater;

    public AlbumAdapter(Context context, Cursor cursor) {
        // False turns off CursorAdapter's automatic requery, so new data arrives by swapping in
        // another cursor.
        super(context, cursor, false);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        final View view = layoutInflater.inflate(R.layout.item_system_album, viewGroup, false);
        view.setTag(new AlbumViewHolder(view));
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cursor cursor = getCursor();
        // Album.valueOf reads the cursor's current row, so the cursor must sit on this position
        // first.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_album, parent, false);
        }

        TextView tvAlbum = convertView.findViewById(R.id.tv_album);
        ImageView imgSelect = convertView.findViewById(R.id.img_select);
        ImageView icAlbum = convertView.findViewById(R.id.ic_album);
        Album album = Album.valueOf(getCursor());
        tvAlbum.setText(album.getDisplayName() + "(" + album.getCount() + ")");

        if (mAlbumBean != null && mAlbumBean.getDisplayName().equals(album.getDisplayName())) {
            imgSelect.setVisibility(View.VISIBLE);
        } else if (mAlbumBean == null && "所有照片".equals(album.getDisplayName())) {
            imgSelect.setVisibility(View.VISIBLE);
        } else {
            imgSelect.setVisibility(View.GONE);
        }
        // The album's data path is wrapped in a file-scheme Uri so the configured image loader can
        // draw the cover.
        final Uri uri = new Uri.Builder().scheme("file").path(album.getData()).build();
        SImagePicker.getPickerConfig().getImageLoader().bindImage(icAlbum, uri);
        return convertView;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        Album album = Album.valueOf(cursor);
        holder.albumTitle.setText(album.getDisplayName());
        // The count is formatted into the bracket_num string resource, which therefore takes one
        // argument.
        holder.photoCount.setText(context.getResources().getString(R.string.bracket_num, album.getCount()));
    }

    public void setmAlbumBean(Album album) {
        mAlbumBean = album;
    }

    static class AlbumViewHolder {
        TextView albumTitle;
        TextView photoCount;
        ImageView img_select;

        public AlbumViewHolder(View view) {
            albumTitle = view.findViewById(R.id.album_name);
            photoCount = view.findViewById(R.id.photo_count);
            img_select = view.findViewById(R.id.img_select);
        }
    }
}
