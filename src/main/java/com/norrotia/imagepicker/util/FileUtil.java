/*
 * Two file checks that accept null: exist is false for a null or empty path, and deleteFile is
 * false for a null or missing file.
 */
package com.norrotia.imagepicker.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks of the picker.
 */
public class FileUtil {

    public static boolean exist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
