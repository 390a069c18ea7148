/*
 * Text view on the AppCompat base with only a context constructor, so it is created from code
 * rather than inflated.
 */
package com.melnelin.qcf.mjhz.cutpic.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }
}
