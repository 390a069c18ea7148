/*
 * Draws a crop overlay shaped by a width-to-height ratio: a grid of rows and columns centred
 * vertically in the padded area, optional rounded-corner masks per cell, and optional per-cell
 * borders. onLayout stores the padded content size. Each draw step recomputes the frame height
 * from that width and the ratio, so nothing sensible is drawn before layout. onDraw paints the
 * grid lines first, then the corner masks when round mode is on, then the cell borders on top. The
 * public setters only store values or adjust paints, and callers then call update() to redraw.
 */
package com.melnelin.qcf.mjhz.cutpic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.melnelin.qcf.mjhz.R;

public class CropFrameView extends View {
    private Context mContext;

    /**
     * Content width and height inside the padding, set in onLayout; every frame size below derives
     * from them.
     */
    private int mThisWidth;
    private int mThisHeight;
    /**
     * Recomputed as width divided by ratio at the start of each draw step, so it always follows
     * the latest ratio.
     */
    private int mThisFrameHeight;

    private float ratio;
    private int rawCount;
    private int columnCount;
    private boolean isRound;
    private int borderColor;
    private int borderWidth;
    /**
     * Kept in dp and converted to pixels at each use, unlike borderWidth, which is held in pixels.
     */
    private int lineWidth;
    private int lineColor;

    private Paint linePaint;
    private Paint borderPaint;
    private Paint sidePaint;

    /**
     * Corner radii as x,y pairs in Path order: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] radiusArray = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    /**
     * A divisor, not a radius: the corner radius is content width / 30, so a 900 px width gives 30
     * px.
     */
    private final float MaxRadius = 30f;

    /**
     * A 0 or 1 pixel nudge added to each border cell's bottom and right; set in setBorderWidth,
     * and drawCropFrame clears it unless there are exactly two columns.
     */
    private int mOffset;

    public CropFrameView(Context context) {
        this(context, null);
    }

    public CropFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs);
        initPaint();
    }

    /**
     * Attributes are read by raw index into the styleable array, so these indices must match the
     * declared attribute order; if anything throws, the trace is printed and unread fields keep
     * their Java defaults, such as ratio 0.
     */
    private void initAttrs(AttributeSet attrs) {
        try {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CropFrameView);
            ratio = typedArray.getFloat(5, 1.0f);
            rawCount = typedArray.getInt(6, 3);
            columnCount = typedArray.getInt(2, 3);
            isRound = typedArray.getBoolean(7, false);
            borderColor = typedArray.getColor(0, Color.WHITE);
            // This attribute is in dp and becomes pixels here; setBorderWidth later replaces it
            // with a pixel value derived from a percentage.
            borderWidth = SizeUtils.dp2px(typedArray.getInt(1, 0));
            lineColor = typedArray.getColor(3, Color.BLACK);
            lineWidth = typedArray.getInt(4, 4);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sidePaint keeps default settings because it is only used to copy the mask bitmaps onto the
     * canvas.
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(SizeUtils.dp2px(lineWidth));
        linePaint.setColor(lineColor);

        sidePaint = new Paint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is refreshed only when the bounds change, and it excludes the padding so the
        // grid sits inside it.
        if (changed) {
            final int paddingLeft = getPaddingLeft();
            final int paddingTop = getPaddingTop();
            final int paddingRight = getWidth() - getPaddingRight();
            final int paddingBottom = getHeight() - getPaddingBottom();

            mThisWidth = paddingRight - paddingLeft;
            mThisHeight = paddingBottom - paddingTop;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCropGrid(canvas);
        drawCropSlide(canvas);
        drawCropFrame(canvas);
    }

    /**
     * draw crop grid line
     *
     * @param canvas
     */
    private void drawCropGrid(Canvas canvas) {
        // The frame is centred vertically inside the padding. Example: width 900, ratio 1.5 and
        // height 1000 with no padding give a frame 600 high, running from 200 to 800.
        mThisFrameHeight = (int) (mThisWidth / ratio);
        final int frameLineTop = getPaddingTop() + mThisHeight / 2 - (mThisFrameHeight / 2);
        final int frameLineBottom = getPaddingTop() + mThisHeight / 2 + (mThisFrameHeight / 2);

        // Negative half a line width, with the minus applied before the division: it pushes the
        // outline half a stroke outward on each side, so the centred stroke's inner edge lies on
        // the frame edge.
        int padding = -SizeUtils.dp2px(lineWidth) / 2;

        Rect rect = new Rect((getPaddingLeft() + padding), (frameLineTop + padding),
                (getWidth() - getPaddingRight() - padding), frameLineBottom - padding);
        // Round mode uses a radius of width/25 here, larger than the width/30 used by the masks
        // and borders.
        if (isRound) {
            final RectF rectF = new RectF(rect);
            canvas.drawRoundRect(rectF, mThisWidth / 25f, mThisWidth / 25f, linePaint);
        } else {
            canvas.drawRect(rect, linePaint);
        }

        // Only interior row lines are drawn, at frame top plus (frameHeight / rawCount) * i with
        // integer division: a 600 px frame with 3 rows puts them 200 and 400 px below the top, and
        // a count of 1 draws none.
        for (int i = 1; i < rawCount; i++) {
            final int lineTop = mThisFrameHeight / rawCount * i;
            //horizontal
            canvas.drawLine(
                    getPaddingLeft(), frameLineTop + lineTop,
                    getWidth() - getPaddingRight(), frameLineTop + lineTop,
                    linePaint);
        }

        // Columns follow the same spacing from the left padding and span the frame's top to
        // bottom.
        for (int i = 1; i < columnCount; i++) {
            //vertical
            final int lineLeft = mThisWidth / columnCount * i;
            canvas.drawLine(
                    getPaddingLeft() + lineLeft, frameLineTop,
                    getPaddingLeft() + lineLeft, frameLineBottom,
                    linePaint);
        }
    }

    /**
     * draw crop slide
     *
     * @param canvas
     */
    private void drawCropSlide(Canvas canvas) {
        // Masks only matter when the cells are drawn rounded.
        if (!isRound) {
            return;
        }

        int offset = SizeUtils.dp2px(lineWidth);
        mThisFrameHeight = (int) (mThisWidth / ratio);
        final int frameLineTop = getPaddingTop() + mThisHeight / 2 - (mThisFrameHeight / 2);

        // Each cell is the grid cell shrunk by half a line width on any side that touches an inner
        // line. Example: a 600 px frame starting at 200 with 3 rows and a 12 px line gives row 0
        // from 200 to 394, row 1 from 406 to 594, and row 2 from 606 to 800.
        for (int i = 0; i < rawCount; i++) {
            final int lineTop = mThisFrameHeight / rawCount * i;
            //水平
            int top = frameLineTop + lineTop + offset / 2;
            if (i == 0) {
                top -= offset / 2;
            }
            int bottom = top + mThisFrameHeight / rawCount - offset;
            if (rawCount == 1) {
                bottom += offset;
            } else if (i == rawCount - 1 || i == 0) {
                bottom += offset / 2;
            }
            // When one dp is at least 3 px, the last row of a three-row grid grows by another half
            // line, from 800 to 806 in the example above.
            if (rawCount == 3 && i == rawCount - 1 && SizeUtils.dp2px(1) >= 3) {
                bottom += offset / 2;
            }

            // Columns apply the same inset rule horizontally, starting at the left padding.
            for (int j = 0; j < columnCount; j++) {
                //垂直
                final int lineLeft = mThisWidth / columnCount * j;
                int left = getPaddingLeft() + lineLeft;
                if (j > 0) {
                    left += offset / 2;
                }
                int right = left + mThisWidth / columnCount - offset;
                if (j == columnCount - 1 || j == 0) {
                    right += offset / 2;
                }
                if (columnCount == 3 && j == columnCount - 1 && SizeUtils.dp2px(1) >= 3) {
                    right += offset / 2;
                }

                // The rect starts at the origin because each cell is rendered into its own bitmap
                // and then placed at left, top.
                Rect rect = new Rect(0, 0, right - left, bottom - top);
                // Only cells on the frame's outer corners get a rounded corner in the mask source;
                // every other corner stays square.
                radiusArray = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

                //左上角
                if (i == 0 && j == 0) {
                    radiusArray[0] = mThisWidth / MaxRadius;
                    radiusArray[1] = mThisWidth / MaxRadius;
                }
                //右上角
                if (i == 0 && j == columnCount - 1) {
                    radiusArray[2] = mThisWidth / MaxRadius;
                    radiusArray[3] = mThisWidth / MaxRadius;
                }
                //左下角
                if (i == rawCount - 1 && j == 0) {
                    radiusArray[6] = mThisWidth / MaxRadius;
                    radiusArray[7] = mThisWidth / MaxRadius;
                }
                //右下角
                if (i == rawCount - 1 && j == columnCount - 1) {
                    radiusArray[4] = mThisWidth / MaxRadius;
                    radiusArray[5] = mThisWidth / MaxRadius;
                }

                Bitmap bitmap = makeRoundRect(rect, radiusArray);
                canvas.drawBitmap(bitmap, left, top, sidePaint);
            }
        }
    }

    /**
     * Returns a cell-sized bitmap holding only corner slivers. It first draws a rounded rect with
     * radius width/30 on all corners, then draws makeSrc's shape with SRC_OUT, which keeps the
     * source only where the rounded rect left the bitmap transparent. At outer frame corners both
     * shapes share the same radius, so nothing remains there. At inner corners the black square
     * corner minus the curve remains.
     */
    private Bitmap makeRoundRect(Rect rect, float[] rad) {
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);//创建一个和SRC大小一样的Bitmap
        Bitmap des = makeSrc(rect.width(), rect.height(), rad);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, mThisWidth / MaxRadius, mThisWidth / MaxRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Source and destination are the same origin rect, so the shape is copied without scaling.
        canvas.drawBitmap(des, rect, rect, paint);

        return bitmap;
    }

    /**
     * Fills a w by h path in black with per-corner radii from rad; it serves as the source for the
     * SRC_OUT step.
     */
    private Bitmap makeSrc(int w, int h, float[] rad) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), rad, Path.Direction.CW);
        p.setAntiAlias(true);
        p.setColor(Color.BLACK);
        c.drawPath(path, p);
        return bm;
    }

    /**
     * draw crop frame
     *
     * @param canvas
     */
    private void drawCropFrame(Canvas canvas) {
        mThisFrameHeight = (int) (mThisWidth / ratio);
        final int offset = SizeUtils.dp2px(lineWidth);
        final int frameLineTop = getPaddingTop() + mThisHeight / 2 - (mThisFrameHeight / 2);
        // A zero width means no borders; the frame height above is still refreshed.
        if (borderWidth == 0) {
            return;
        }

        if (columnCount != 2) {
            mOffset = 0;
        }

        // Both branches inset each cell by half the border width plus half a line width, so the
        // centred stroke falls inside the cell; they differ only in drawing square or rounded
        // rectangles.
        if (!isRound) {
            //画四条边
            for (int i = 0; i < rawCount; i++) {
                final int lineTop = mThisFrameHeight / rawCount * i;
                //水平
                int top = (int) (frameLineTop + lineTop + borderWidth / 2f) + offset / 2;
                if (i == 0) {
                    top -= offset / 2;
                }
                int bottom = top + mThisFrameHeight / rawCount - offset - borderWidth + mOffset;
                if (rawCount == 1) {
                    bottom += offset;
                } else if (i == rawCount - 1 || i == 0) {
                    bottom += offset / 2;
                }

                for (int j = 0; j < columnCount; j++) {
                    //垂直
                    final int lineLeft = mThisWidth / columnCount * j;
                    int left = (int) (getPaddingLeft() + lineLeft + borderWidth / 2f);
                    if (j > 0) {
                        left += offset / 2;
                    }
                    int right = left + mThisWidth / columnCount - offset - borderWidth + mOffset;
                    if (j == columnCount - 1 || j == 0) {
                        right += offset / 2;
                    }

                    canvas.drawRect(left, top, right, bottom, borderPaint);
                }
            }
        } else {
            for (int i = 0; i < rawCount; i++) {
                final int lineTop = mThisFrameHeight / rawCount * i;
                //水平
                int top = (int) (frameLineTop + lineTop + borderWidth / 2f) + offset / 2;
                if (i == 0) {
                    top -= offset / 2;
                }
                int bottom = top + mThisFrameHeight / rawCount - offset - borderWidth + mOffset;
                if (rawCount == 1) {
                    bottom += offset;
                } else if (i == rawCount - 1 || i == 0) {
                    bottom += offset / 2;
                }

                for (int j = 0; j < columnCount; j++) {
                    //垂直
                    final int lineLeft = mThisWidth / columnCount * j;
                    int left = (int) (getPaddingLeft() + lineLeft + borderWidth / 2f);
                    if (j > 0) {
                        left += offset / 2;
                    }
                    int right = left + mThisWidth / columnCount - offset - borderWidth + mOffset;
                    if (j == columnCount - 1 || j == 0) {
                        right += offset / 2;
                    }

                    // The radius shrinks as the border thickens, and both divisions are integer
                    // divisions. Example: a 10 px border gives a divisor of 36, so a 900 px width
                    // yields a radius of 25.
                    int radiusDivisor = (int) (borderWidth / 2 + MaxRadius + 1);
                    canvas.drawRoundRect(left, top, right, bottom, mThisWidth / radiusDivisor, mThisWidth / radiusDivisor, borderPaint);
                }
            }
        }
    }

    /**
     * Stored only; call update() to redraw.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Both counts divide the frame size in every draw step, so each must be at least 1.
     */
    public void setRawAndColumn(int rawCount, int columnCount) {
        this.rawCount = rawCount;
        this.columnCount = columnCount;
    }

    /**
     * Takes a percentage of half a cell's inner width, not pixels. Example: 900 px wide, 3 columns
     * and a 12 px line give divWidth 288; an input of 50 yields a 72 px stroke and mOffset
     * (50/2)%2 = 1. Layout and the column count must be set first.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == 0) {
            this.borderWidth = 0;
            borderPaint.setStrokeWidth(0);
        } else {
            int divWidth = mThisWidth / columnCount - SizeUtils.dp2px(lineWidth);
            mOffset = borderWidth / 2 % 2;
            this.borderWidth = (int) (borderWidth / 100f * divWidth / 2f);
            borderPaint.setStrokeWidth(this.borderWidth);
        }
    }

    /**
     * The paint changes at once, but the colour only appears after update().
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
    }

    public void setRound(boolean round) {
        isRound = round;
    }

    /**
     * Triggers the redraw that every setter relies on.
     */
    public void update() {
        invalidate();
    }
}
