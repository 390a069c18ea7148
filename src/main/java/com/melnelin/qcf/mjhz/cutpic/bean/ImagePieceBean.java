/*
 * Pairs a bitmap with an integer index in public fields, which default to 0 and null.
 */
package com.melnelin.qcf.mjhz.cutpic.bean;

import android.graphics.Bitmap;

public class ImagePieceBean {
    public int index = 0;
    public Bitmap bitmap = null;
}
