package com.melnelin.qcf.mjhz.application;

import com.melnelin.qcf.mjhz.R;

/**
 * The cutter's fixed choices: border colours and grid styles.
 */
public class AppConfig {

    /**
     * 30 border colours, in rows of five; 4 is white, the cutter's default.
     */
    private static final int[] CUT_PIC_BORDER_COLORS = {
            0xFF000000, 0xFF4A4A4A, 0xFF9B9B9B, 0xFFD8D8D8, 0xFFFFFFFF,
            0xFFFF5A5F, 0xFFFF8A80, 0xFFFFB3BA, 0xFFE91E63, 0xFF9C27B0,
            0xFFFF9800, 0xFFFFC107, 0xFFFFE000, 0xFFFFF59D, 0xFF795548,
            0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFF009688, 0xFF00BFA5,
            0xFF2196F3, 0xFF03A9F4, 0xFF80D8FF, 0xFF3F51B5, 0xFF673AB7,
            0xFFB39DDB, 0xFFF8BBD0, 0xFFFFCCBC, 0xFFC5E1A5, 0xFFB2EBF2};

    /**
     * Rows × columns of styles 0–4; styles 5–9 are their round forms.
     */
    private static final String[] CUT_PIC_STYLE_TITLES = {"3×3", "1×3", "2×3", "1×2", "2×2"};

    public static int getCutpicBorderColor(int index) {
        return CUT_PIC_BORDER_COLORS[index];
    }

    public static int getCutPicStyleImg(int style) {
        return style < 5 ? R.drawable.cut_pic_style_square : R.drawable.cut_pic_style_round;
    }

    public static String getCutPicStyleTitle(int style) {
        return CUT_PIC_STYLE_TITLES[style % 5];
    }
}
