/*
 * Image loader for the picker library: it loads Uris into ImageViews through Glide and creates the
 * image views that the picker shows.
 */
package com.melnelin.qcf.mjhz.cutpic.util.picker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norrotia.imagepicker.ImageLoader;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.App;

public class GlideImageLoader implements ImageLoader {

    /**
     * Glide is bound to the application context, so the request follows the application lifecycle
     * rather than a screen's. One background icon shows while loading and on failure. dontAnimate
     * skips the fade-in, and override decodes the image at the requested width and height.
     */
    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        ((RequestBuilder) Glide.with(App.getInstance())
                .load(uri)
                .placeholder(R.mipmap.icon_image_background)
                .error(R.mipmap.icon_image_background)
                .override(width, height)
                .dontAnimate())
                .into(imageView);
    }

    /**
     * Same as above, but Glide picks the decode size.
     */
    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        ((RequestBuilder) Glide.with(App.getInstance())
                .load(uri)
                .placeholder(R.mipmap.icon_image_background)
                .error(R.mipmap.icon_image_background)
                .dontAnimate())
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // Center crop fills the view and trims the overflow.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        return new ImageView(context);
    }

}
