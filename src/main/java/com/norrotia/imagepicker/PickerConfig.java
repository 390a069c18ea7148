/*
 * Immutable holder for the picker's ImageLoader, made through Builder. build passes the builder's
 * current loader, so later setter calls don't change a built config, and an unset loader stays
 * null.
 */
package com.norrotia.imagepicker;

/**
 * What the picker needs from the app, set once through SImagePicker.init.
 */
public class PickerConfig {
    private final ImageLoader imageLoader;

    private PickerConfig(Builder builder) {
        imageLoader = builder.imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static class Builder {
        private ImageLoader imageLoader;

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
