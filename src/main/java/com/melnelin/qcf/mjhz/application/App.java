/*
 * Application subclass that sets up the utility library, FilterUtil and the image picker with a
 * Glide loader once per process, before any activity starts. It also keeps the running instance
 * for getInstance().
 */
package com.melnelin.qcf.mjhz.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.melnelin.qcf.mjhz.cutpic.util.FilterUtil;
import com.melnelin.qcf.mjhz.cutpic.util.picker.GlideImageLoader;
import com.norrotia.imagepicker.PickerConfig;
import com.norrotia.imagepicker.SImagePicker;

public class App extends Application {
    /**
     * Null until onCreate() runs.
     */
    private static App instance;
    /**
     * Set by HomeActivity when the configured update version is above the app's.
     */
    public static boolean isOldUpdate;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        FilterUtil.init(this);
        SImagePicker.init(new PickerConfig.Builder().setImageLoader(new GlideImageLoader()).build());
    }
}
