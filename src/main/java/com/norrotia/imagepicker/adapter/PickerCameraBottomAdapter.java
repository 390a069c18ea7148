/*
 * Shows a PhotoController's selected photos as Glide thumbnails in the item_picker_camera_bottom
 * layout, each with a delete button that removes that photo from the controller by index. Nothing
 * shows until update supplies a controller. From then on the count and each bind read the
 * controller's selected list directly.
 */
package com.norrotia.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrotia.imagepicker.R;
import com.norrotia.imagepicker.control.PhotoController;

import java.io.File;

public class PickerCameraBottomAdapter extends RecyclerView.Adapter<PickerCameraBottomAdapter.PickerCameraBottomViewHolder> {
    private PhotoController photoController;
    private Context context;

    public PickerCameraBottomAdapter(Context context) {
        this.context = context;
    }

    public void update(PhotoController photoController) {
        this.photoController = photoController;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PickerCameraBottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picker_camera_bottom, parent, false);
        PickerCameraBottomViewHolder viewHolder = new PickerCameraBottomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PickerCameraBottomViewHolder holder, int position) {
        // Each list entry is turned into a File, so entries are expected to be file paths.
        Glide.with(context).load(new File(photoController.getSelectedPhoto().get(position))).into(holder.iv_photo);
        holder.iv_del.setTag(position);
        // The click reads the index from the tag set just above, not from the captured position,
        // so it reflects the latest bind of this holder.
        holder.iv_del.setOnClickListener(view -> {
            photoController.removeSelectPhoto((Integer) view.getTag());
        });
    }

    @Override
    public int getItemCount() {
        // A null controller yields an empty list rather than a crash before update runs.
        if (photoController == null) {
            return 0;
        }
        return photoController.getSelectedPhoto().size();
    }

    static class PickerCameraBottomViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_photo;
        ImageView iv_del;

        public PickerCameraBottomViewHolder(View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }
}
