/*
 * Checks ImageSplitterUtil on a 300x200 bitmap of six grey cells: split cuts it into indexed
 * pieces, getBigBitmap joins them with white gaps, and newBitmap rounds corners and adds coloured
 * borders. Robolectric with native graphics makes the pixel reads real, and the screen qualifier
 * gives the 720 px width that the gap is scaled against.
 */
package com.melnelin.qcf.mjhz.cutpic;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.melnelin.qcf.mjhz.cutpic.bean.ImagePieceBean;
import com.melnelin.qcf.mjhz.cutpic.util.ImageSplitterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageSplitterUtilTest {

    @Test
    public void splitCutsRowByRowAndGetBigBitmapJoinsWithWhiteGaps() {
        // 300x200, each 100x100 cell its own grey level.
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                // Cell index is column plus three times row, so levels run 10 to 110 in steps of
                // 20; for example, x 250, y 150 is cell 5, level 110.
                int level = 20 * (x / 100 + 3 * (y / 100)) + 10;
                source.setPixel(x, y, Color.rgb(level, level, level));
            }
        }
        List<ImagePieceBean> pieces = ImageSplitterUtil.getInstance().split(source, 3, 2, false);
        assertEquals(6, pieces.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i, pieces.get(i).index);
            assertEquals(100, pieces.get(i).bitmap.getWidth());
            assertEquals(100, pieces.get(i).bitmap.getHeight());
            // The centre pixel of piece i holds level 20i+10, which proves the pieces come row by
            // row, left to right.
            assertEquals(20 * i + 10, Color.red(pieces.get(i).bitmap.getPixel(50, 50)));
        }

        // Gap: 4 dp (8 px) of a 720 px screen, scaled to the 300 px row: 3 px.
        Bitmap big = ImageSplitterUtil.getInstance().getBigBitmap(pieces, 2, 3);
        // 306 is 300 plus two 3 px gaps between three columns; 203 is 200 plus one gap between two
        // rows.
        assertEquals(306, big.getWidth());
        assertEquals(203, big.getHeight());
        assertEquals(Color.WHITE, big.getPixel(101, 50));
        // Source pixel 250,150 moves two gaps right and one gap down; the delta of 8 allows for
        // scaling blur.
        assertEquals(Color.red(source.getPixel(250, 150)), Color.red(big.getPixel(256, 153)), 8);

        // Round pieces lose their corners; a bordered piece grows by its border, drawn in the colour.
        Bitmap round = ImageSplitterUtil.getInstance().split(source, 3, 2, true).get(0).bitmap;
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        Bitmap bordered = ImageSplitterUtil.getInstance().newBitmap(pieces.get(0).bitmap, 300, 20, false, Color.RED);
        // The piece grows from 100 to 110 px, so pixel 2 falls in the border and 55,55 still shows
        // the cell's level 10.
        assertEquals(110, bordered.getWidth());
        assertEquals(Color.RED, bordered.getPixel(2, 55));
        assertEquals(10, Color.red(bordered.getPixel(55, 55)));
        // A round border of a crop narrower than 30 px still has round corners.
        Bitmap roundBordered = ImageSplitterUtil.getInstance().newBitmap(pieces.get(0).bitmap, 29, 20, true, Color.RED);
        assertEquals(0, Color.alpha(roundBordered.getPixel(0, 0)));
    }
}
