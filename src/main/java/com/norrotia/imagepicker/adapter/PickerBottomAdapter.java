/*
 * Shows the photos selected in a PhotoController as thumbnails loaded with Glide, each with a
 * delete button. The controller's selected list is read on every count and bind, so after update
 * the rows follow that list. A delete click asks the controller to remove the photo at the row's
 * index.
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

public class PickerBottomAdapter extends RecyclerView.Adapter<PickerBottomAdapter.PickerBottomViewHolder> {
    private PhotoController photoController;
    private Context context;

    public PickerBottomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any row appears, since the count stays zero until then; each call
     * rebuilds every row.
     */
    public void update(PhotoController photoController) {
        this.photoController = photoController;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PickerBottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picker_bottom_item, parent, false);
        PickerBottomViewHolder viewHolder = new PickerBottomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PickerBottomViewHolder holder, int position) {
        Glide.with(context).load(new File(photoController.getSelectedPhoto().get(position))).into(holder.iv_photo);
        // The position is stored on the button at bind time and read back on click, so rows must
        // be rebound after the list shrinks for the index to stay right.
        holder.iv_del.setTag(position);
        holder.iv_del.setOnClickListener(view -> {
            photoController.removeSelectPhoto((Integer) view.getTag());
        });
    }

    @Override
    public int getItemCount() {
        if (photoController == null) {
            return 0;
        }
        return photoController.getSelectedPhoto().size();
    }

    static class PickerBottomViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_photo;
        ImageView iv_del;

        public PickerBottomViewHolder(View view) {
            super(view);
            iv_photo = view.findViewById(R.id.iv_photo);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }
}
