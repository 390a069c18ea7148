/*
 * Applies colour lookup-table filters to bitmaps on the GPU, using PNG tables from the assets
 * folder. init must run first, because it creates the one shared filter and GPUImage that
 * getFilterBitmap reuses on every call. getFilterBitmap picks a table name by index from
 * getFilterName, loads it through getFilter and scales its strength.
 */
package com.melnelin.qcf.mjhz.cutpic.util;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * 滤镜处理
 */
public class FilterUtil {

    private static GPUImageLookupFilter gpuImageLookupFilter;
    private static GPUImage gpuImage;

    public static void init(Application application) {
        gpuImageLookupFilter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(application);
    }

    /**
     * 图片滤镜
     */
    public static Bitmap getFilterBitmap(Context context, Bitmap newBit, int index, int intensity) {
        gpuImage.setImage(newBit);
        Bitmap bitmap = getFilter(context, getFilterName()[index]);
        gpuImageLookupFilter.setBitmap(bitmap);
        // Intensity is a percentage, so 75 becomes a blend factor of 0.75.
        gpuImageLookupFilter.setIntensity((intensity) / 100.0f);
        gpuImage.setFilter(gpuImageLookupFilter);
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * 加载滤镜
     */
    public static Bitmap getFilter(Context context, String filter) {
        AssetManager assetManager = context.getAssets();
        String filterPath = filter + ".png";
        Bitmap bmp = null;
        try {
            InputStream is = assetManager.open(filterPath);
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and null is returned.
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 滤镜资源文件名
     */
    public static String[] getFilterName() {
        // Each name with .png appended is an asset file; the index given to getFilterBitmap
        // selects from this order.
        return new String[]{"原图", "粉夏", "假日", "济州", "1990", "清新", "物语", "甜橙", "白茶", "奶杏", "柯达", "慕斯", "日杂", "暖暖", "葡萄"};
    }
}
