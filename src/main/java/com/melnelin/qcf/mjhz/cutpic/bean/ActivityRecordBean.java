/*
 * Holds the settings of one editing step for a picture: a source bitmap, a filter style and
 * intensity, mirror and flip flags, a rotation and a text. Reading the bitmap runs it through the
 * filter when a style is set, so the stored field keeps the unfiltered source.
 */
package com.melnelin.qcf.mjhz.cutpic.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.melnelin.qcf.mjhz.cutpic.util.FilterUtil;

public class ActivityRecordBean {

    /**
     * Style 0 means no filter, and getBitmap then returns the stored bitmap untouched.
     */
    private int filter_style = 0;
    private int intensity;

    private Bitmap bitmap;

    private boolean mirror;//镜像
    private boolean flip;//翻转

    private int rotation;//旋转
    private String text;

    public int getFilter_style() {
        return filter_style;
    }

    public void setFilter_style(int filter_style) {
        this.filter_style = filter_style;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * For any nonzero style, every call hands the stored bitmap, style and intensity to FilterUtil
     * and returns what it gives back.
     */
    public Bitmap getBitmap(Context context) {
        if (getFilter_style() == 0) {
            return bitmap;
        } else {
            return FilterUtil.getFilterBitmap(context, bitmap, filter_style, intensity);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public boolean isFlip() {
        return flip;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
