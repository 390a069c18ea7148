/*
 * The whole scroll state is offset. A drag changes it directly; on release, an OverScroller fling
 * and the scrollStep runnable advance it frame by frame, then snap to the nearest item, and only
 * then update selected and notify the listener. setSelectedItemPosition jumps without notifying.
 * Subclasses set horizontal and itemSize in their constructors and override drawItem.
 */
package com.melnelin.qcf.mjhz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items; the one at the centre is the selection. A drag moves the wheel,
 * a fling keeps it turning, then it settles on the nearest item and reports it to the listener.
 * BitmapScrollPicker is the same wheel laid out horizontally with bitmaps.
 */
public class WheelPicker extends View {
    private static final int COLOR_SELECTED = 0xFFFF6F91;
    private static final int COLOR_NORMAL = 0xFF9E9E9E;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    protected List<?> data = new ArrayList<>();
    protected boolean horizontal;
    /** Length of one item along the scroll axis, in px. */
    protected int itemSize;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs both flings and snaps on its Y axis alone; horizontal wheels keep offset there too.
     */
    private final OverScroller scroller;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker tracker;
    /** Scroll position in px: item i is centred when offset == i * itemSize. */
    private int offset;
    private float lastTouch;
    /**
     * Changes only when a scroll settles or through setSelectedItemPosition.
     */
    private int selected;
    private OnItemSelectedListener listener;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // While the scroller runs, copy its position, redraw, and repeat on the next frame.
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            // Nearest item to the resting offset: with itemSize 100 and offset 260, 2.6 rounds to
            // 3.
            int target = clamp(Math.round(offset / (float) itemSize));
            if (offset != target * itemSize) {
                // The fling stopped between two items: glide to the nearer one.
                scroller.startScroll(0, offset, 0, target * itemSize - offset, 150);
                postOnAnimation(this);
                return;
            }
            // The listener fires only when the settled item differs from the previous selection.
            if (target != selected) {
                selected = target;
                if (listener != null) {
                    listener.onItemSelected(WheelPicker.this, data.get(target), target);
                }
            }
        }
    };

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemSize = (int) (40 * density);
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<?> data) {
        this.data = data;
        // Clamps the old selection to the new list and recentres on it.
        setSelectedItemPosition(selected);
    }

    public void setSelectedItemPosition(int position) {
        // Stops any running fling or snap so it can't overwrite the new offset.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        selected = clamp(position);
        offset = selected * itemSize;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * With empty data, min gives -1 and max lifts it to 0.
     */
    private int clamp(int position) {
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        int centreItem = Math.round(offset / (float) itemSize);
        // Only items whose slot can reach the view are drawn: height 400, itemSize 100 and offset
        // 250 give first 0 and last ceil(450 / 100) = 5.
        int first = Math.max(0, (int) Math.floor((offset - centre) / itemSize));
        int last = Math.min(data.size() - 1, (int) Math.ceil((offset + centre) / itemSize));
        for (int i = first; i <= last; i++) {
            // Item 3 in that case sits at 200 + 300 - 250 = 250 px.
            float along = centre + i * itemSize - offset;
            drawItem(canvas, i, horizontal ? along : getWidth() / 2f, horizontal ? getHeight() / 2f : along, i == centreItem);
        }
    }

    /** Draws item position centred on (cx, cy); centre is true for the item at the wheel's centre. */
    protected void drawItem(Canvas canvas, int position, float cx, float cy, boolean centre) {
        paint.setColor(centre ? COLOR_SELECTED : COLOR_NORMAL);
        // Shifting the baseline by half of descent + ascent centres the glyphs vertically on cy.
        canvas.drawText(String.valueOf(data.get(position)), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items lets the touch pass to other views.
        if (data.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        float touch = horizontal ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                // Keeps a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers touch and raises offset; the result stays between the
                // first and last item.
                offset = Math.max(0, Math.min((data.size() - 1) * itemSize, offset + Math.round(lastTouch - touch)));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at maxFling.
                tracker.computeCurrentVelocity(1000, maxFling);
                float velocity = horizontal ? tracker.getXVelocity() : tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > minFling) {
                    // Velocity is negated because the wheel's content moves opposite to the
                    // finger; the bounds are the first and last item.
                    scroller.fling(0, offset, 0, (int) -velocity, 0, 0, 0, (data.size() - 1) * itemSize);
                }
                // Posted even without a fling, so a slow release still snaps to an item.
                post(scrollStep);
                break;
            default:
                break;
        }
        // Saved after every event, including DOWN, so each MOVE is measured from the previous
        // event.
        lastTouch = touch;
        return true;
    }
}
