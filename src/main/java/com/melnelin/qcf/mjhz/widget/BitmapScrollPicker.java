package com.melnelin.qcf.mjhz.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A horizontal WheelPicker whose items are bitmaps: the centre one is drawn large and opaque, the
 * others smaller and faded. Data is a list of Bitmap.
 */
public class BitmapScrollPicker extends WheelPicker {
    private final RectF rect = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = true;
        itemSize = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawItem(Canvas canvas, int position, float cx, float cy, boolean centre) {
        float half = Math.min(itemSize, getHeight()) * (centre ? 0.45f : 0.3f);
        rect.set(cx - half, cy - half, cx + half, cy + half);
        paint.setAlpha(centre ? 255 : 110);
        canvas.drawBitmap((Bitmap) data.get(position), null, rect, paint);
    }
}
