package com.norrotia.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norrotia.imagepicker.activity.PhotoPickerActivity;

import java.util.List;

/**
 * Entry point of the picker: init once with the app's config, then
 * from(fragment).maxCount(..).rowCount(..).forCallback(..).forResult(code) opens the picker screen.
 */
public class SImagePicker {
    private static PickerConfig pickerConfig;
    /**
     * Callback of the picker screen now open; a lambda can't travel in the Intent, so it waits here
     * until the screen confirms.
     */
    private static Callback pendingCallback;

    private final Fragment fragment;
    private int maxCount = 1;
    private int rowCount = 4;
    private int pickMode;
    private int type;
    private Callback callback;

    public interface Callback {
        void onResult(List<String> list);
    }

    private SImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static void init(PickerConfig config) {
        pickerConfig = config;
    }

    public static PickerConfig getPickerConfig() {
        return pickerConfig;
    }

    public static SImagePicker from(Fragment fragment) {
        return new SImagePicker(fragment);
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    /**
     * Carried to the picker screen as an extra; the screen has the one mode, picking images.
     */
    public SImagePicker pickMode(int pickMode) {
        this.pickMode = pickMode;
        return this;
    }

    /**
     * Carried to the picker screen as an extra, like pickMode.
     */
    public SImagePicker forType(int type) {
        this.type = type;
        return this;
    }

    public SImagePicker forCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Opens the picker screen from the fragment; the chosen paths come back to the callback and, as
     * PhotoPickerActivity.EXTRA_RESULT_SELECTION, to onActivityResult.
     */
    public void forResult(int requestCode) {
        pendingCallback = callback;
        Intent intent = new Intent(fragment.requireContext(), PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.PARAM_MAX_COUNT, maxCount);
        intent.putExtra(PhotoPickerActivity.PARAM_ROW_COUNT, rowCount);
        intent.putExtra(PhotoPickerActivity.PARAM_MODE, pickMode);
        intent.putExtra(PhotoPickerActivity.PARAM_TYPE, type);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the chosen paths to the waiting callback, once.
     */
    public static void deliver(List<String> paths) {
        Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(paths);
        }
    }
}
