package com.norrotia.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures into the picker's views; the app registers its own through PickerConfig.
 */
public interface ImageLoader {

    /**
     * Loads the picture at the given size, e.g. a grid cell.
     */
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    void bindImage(ImageView imageView, Uri uri);

    /**
     * The view a photo cell shows its picture in.
     */
    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);
}
