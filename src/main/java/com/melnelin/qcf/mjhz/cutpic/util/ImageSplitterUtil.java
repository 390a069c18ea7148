/*
 * Cuts a bitmap into a grid of pieces, optionally rounds their corners, frames a piece with a
 * coloured border, and joins pieces into one image with gaps between them. split returns pieces in
 * row-major order, the same order in which getBigBitmap lays them out. getBigBitmap sizes its grid
 * from the first piece only.
 */
package com.melnelin.qcf.mjhz.cutpic.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.melnelin.qcf.mjhz.cutpic.bean.ImagePieceBean;

import java.util.ArrayList;
import java.util.List;

public class ImageSplitterUtil {

    private static ImageSplitterUtil instance;
    /**
     * Divisor for corner radii: a value of R gives corners of R / 30 pixels.
     */
    public static final int MaxRadius = 30;

    public static ImageSplitterUtil getInstance() {
        if (instance == null) {
            instance = new ImageSplitterUtil();
        }
        return instance;
    }

    private ImageSplitterUtil() {
    }

    /**
     * 初始化图片切割
     */
    public List<ImagePieceBean> split(Bitmap bitmap, int xPiece, int yPiece, boolean isCircle) {
        List<ImagePieceBean> piece = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division drops leftover pixels: a 1000-pixel width in 3 columns gives 333-pixel
        // pieces, and the last pixel column is never copied. A piece count of zero throws
        // ArithmeticException.
        int pieceWidth = width / xPiece;
        int pieceHeight = height / yPiece;

        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                ImagePieceBean imagePiece = new ImagePieceBean();
                imagePiece.index = j + i * xPiece;
                int xValue = j * pieceWidth;
                int yValue = i * pieceHeight;
                imagePiece.bitmap = Bitmap.createBitmap(bitmap, xValue, yValue, pieceWidth, pieceHeight);
                if (isCircle) {
                    // The radius comes from the whole image width, not the piece width, so all
                    // pieces share one radius: a 900-pixel image gives 30-pixel corners.
                    imagePiece.bitmap = bimapRound(imagePiece.bitmap, width);
                }
                piece.add(imagePiece);
            }
        }

        List<ImagePieceBean> imagePieces = new ArrayList<>();
        for (int i = piece.size() - 1; i >= 0; i--) {
            imagePieces.add(piece.get(i));
        }

        return piece;
    }

    /**
     * 图片圆角处理
     *
     * @param splitLength    切分长度
     */
    private Bitmap bimapRound(Bitmap originalBitmap, int splitLength) {
        final int width = originalBitmap.getWidth();
        final int height = originalBitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, (float) splitLength / MaxRadius, (float) splitLength / MaxRadius, paint);
        // The rounded rectangle acts as a mask; SRC_IN keeps source pixels only inside it, which
        // leaves the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmap, rect, rect, paint);
        return output;
    }

    /**
     * @param boardSize    切分的小块边框占比
     * @param circleRadius 四个角的圆角幅度  （Radius/Max）
     * @param isCircle     是否为圆形
     * @param color        边框颜色
     * @return 返回带有边框的小块
     */
    public Bitmap newBitmap(Bitmap resource, int circleRadius, int boardSize, boolean isCircle, int color) {
        // A zero border returns the same bitmap, not a copy.
        if (boardSize == 0) {
            return resource;
        }
        int newBoardSize = isCircle ? boardSize / 2 : boardSize;
        final int resourceSize = resource.getWidth();
        // Border thickness in pixels: a 300-pixel piece with boardSize 10 gives 10/100*300/2 = 15,
        // raised to at least 2. Round pieces use half the percentage, so the same input gives 7.
        int borderSizeL = (int) ((newBoardSize / 100f) * resourceSize / 2);
        if (borderSizeL < 2) {
            borderSizeL = 2;
        }
        int outSize = resourceSize + borderSizeL;
        Bitmap output = Bitmap.createBitmap(outSize, resource.getHeight() + borderSizeL, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(output);

        // The piece is centred, with half the extra size left on each side.
        canvas.drawBitmap(resource, borderSizeL / 2f, borderSizeL / 2f, paint);

        // The border is sized from the output width, which is 315 rather than 300 in the example.
        setBitmapBorder(canvas, circleRadius, newBoardSize, color, isCircle, outSize);

        return output;
    }

    /**
     * @param circleRadius 四个角的圆角幅度  （Radius/Max）
     * @param boardSize    切分的小块边框占比
     * @param isCircle     是否为圆形
     * @param color        边框颜色
     * @param resourceSize 大图展示的size
     */
    private void setBitmapBorder(Canvas canvas, int circleRadius, int boardSize, int color, boolean isCircle, int resourceSize) {
        final Rect canvasClipBounds = canvas.getClipBounds();
        RectF rectF = new RectF(canvasClipBounds);
        // The inset is half the stroke, so a rounded border lies wholly inside the canvas: 10
        // percent of 315 gives a 31.5 stroke and a 15.75 inset.
        float strokeWidth = boardSize / 2f / 100f * resourceSize;
        rectF.left += strokeWidth;
        rectF.top += strokeWidth;
        rectF.right -= strokeWidth;
        rectF.bottom -= strokeWidth;
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(boardSize / 100f * resourceSize);
        if (isCircle) {
            canvas.drawRoundRect(rectF, (float) circleRadius / MaxRadius, (float) circleRadius / MaxRadius, paint);
        } else {
            // The square border is drawn on the canvas edge, so only the inner half of the stroke
            // shows, and it covers the piece's outer pixels.
            canvas.drawRect(canvasClipBounds, paint);
        }
    }

    /**
     * 获取最终大图结果
     */
    public Bitmap getBigBitmap(List<ImagePieceBean> mBitmapItemLists, int mColumnCount, int mRowCount) {
        // Scales a 4dp on-screen gap to the output: if 4dp is 12 pixels on a 1080-pixel screen and
        // three 300-pixel pieces fill a row, space is 12/1080*900 = 10.
        int space = (int) (((float) SizeUtils.dp2px(4f)) / ScreenUtils.getScreenWidth() * (mBitmapItemLists.get(0).bitmap.getWidth() * mRowCount));
        // mRowCount is the number of pieces per row and mColumnCount the number of rows. An empty
        // list throws IndexOutOfBoundsException.
        Bitmap destBitmap = Bitmap.createBitmap(
                mBitmapItemLists.get(0).bitmap.getWidth() * mRowCount + (mRowCount - 1) * space,
                mBitmapItemLists.get(0).bitmap.getHeight() * mColumnCount + (mColumnCount - 1) * space
                , Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(destBitmap);
        // RGB_565 has no alpha, so the gaps and rounded corners show this white.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();

        int left = 0, top = 0;
        for (int index = 0; index < mBitmapItemLists.size(); index++) {
            Bitmap bitmap = mBitmapItemLists.get(index).bitmap;
            canvas.drawBitmap(bitmap, left, top, paint);

            // 换行
            left += bitmap.getWidth() + space;
            // After every mRowCount pieces the cursor returns to the left edge and moves down one
            // piece height plus the gap.
            if ((index + 1) % mRowCount == 0) {
                left = 0;
                top += bitmap.getHeight() + space;
            }

        }
        return destBitmap;
    }
}
