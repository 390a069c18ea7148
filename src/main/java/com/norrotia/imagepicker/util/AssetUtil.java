/*
 * Static helpers that load a Bitmap or UTF-8 text from the app's assets, or a Bitmap from a
 * content Uri. Each one catches IOException, prints or logs it, and returns null for a bitmap or
 * an empty string for text instead of throwing.
 */
package com.norrotia.imagepicker.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtil {

    /**
     * Get Image Bitmap from asset folder.
     *
     * @param context   for AssetManager
     * @param assetPath of asset
     */
    public static Bitmap getBitmapForAsset(Context context, String assetPath) {
        AssetManager assets = context.getAssets();
        InputStream in = null;
        Bitmap image = null;

        try {
            // open asset as stream
            in = assets.open(assetPath);
            // make Bitmap from stream
            image = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null both when the asset can't be opened and when BitmapFactory can't decode its bytes,
        // so callers can't tell the two apart.
        return image;
    }


    public static String getStringForAsset(Context context, String assetPath) {
        AssetManager assets = context.getAssets();
        InputStream in = null;
        String jsonStr = "";

        try {
            // open asset as stream
            in = assets.open(assetPath);
            // Sizes the buffer from available(), fills it with a single read call and then decodes
            // it as UTF-8.
            int size = in.available();
            byte[] bytes = new byte[size];

            in.read(bytes);
            in.close();

            jsonStr = new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        Bitmap image = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException e) {
            Log.i("weibo", "getBitmapFromUri: "+e);
        }
        return image;
    }
}
