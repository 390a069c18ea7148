/*
 * Draws a horizontal track with a filled part and a round thumb, and turns touches or setProgress
 * calls into a value clamped to 0..100. Every change goes through setValue, which stores the
 * clamped value, schedules a redraw and then notifies the listener with a flag that separates user
 * drags from calls made in code. Touches and drawing share one geometry: the track spans the width
 * left after the padding, inset by one thumb radius at each end.
 */
package com.melnelin.qcf.mjhz.cutpic.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Single-thumb seek bar from 0 to 100. Drags and setProgress both report to the listener; the
 * right value is always the maximum.
 */
public class RangeSeekBar extends View {
    private static final float MAX = 100f;

    /**
     * Current value, kept in 0..MAX by setValue; it stays 0 until the first setProgress call or
     * touch.
     */
    private float progress;
    private OnRangeChangedListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels. It is also the inset at each track end, so a thumb at 0 or 100 is
     * not clipped, and it is half the height that onMeasure asks for.
     */
    private final int thumbRadius = SizeUtils.dp2px(9);

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66FFFFFF);
        trackPaint.setStrokeWidth(SizeUtils.dp2px(3));
        progressPaint.setColor(0xFFFFE000);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(3));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        // Calls made in code still reach the listener, with fromUser false.
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        // Clamping example: -12 becomes 0 and 130 becomes 100, so drags past either end stop at
        // the limit.
        progress = Math.max(0, Math.min(MAX, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, MAX, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for the thumb's diameter plus the vertical padding; resolveSize lets the
        // parent's spec narrow it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thumbRadius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Held to at least 1, so the divisions in onTouchEvent and onDraw never divide by zero or
        // a negative width when the view is unlaid or too narrow.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Thumb centre. With trackLeft 40, trackWidth 200 and progress 25, x = 40 + 200 * 25 / 100
        // = 90.
        float x = trackLeft() + trackWidth() * progress / MAX;
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(trackLeft(), y, x, y, progressPaint);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Inverse of onDraw's mapping: x 90 gives (90 - 40) / 200 * 100 = 25. A touch left or
        // right of the track gives a value below 0 or above 100, which setValue clamps.
        float value = (event.getX() - trackLeft()) / trackWidth() * MAX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture in the middle of a drag; the UP
                // and CANCEL branch releases this.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Start is reported before the first value, so the listener sees start, then
                // changes, then stop.
                if (listener != null) listener.onStartTrackingTouch(this, true);
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
        }
        // Any other action, such as a second pointer, goes to View's default handling.
        return super.onTouchEvent(event);
    }
}
