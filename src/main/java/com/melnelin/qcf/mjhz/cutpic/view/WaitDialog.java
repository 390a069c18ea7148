/*
 * Builds its layout in code: a padded, translucent black vertical box that centres a spinner above
 * a white message line. The window background is made transparent, so only the box shows.
 */
package com.melnelin.qcf.mjhz.cutpic.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A spinner with a message, shown while work runs.
 */
public class WaitDialog extends Dialog {
    private final TextView tv_message;

    public WaitDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        tv_message = new TextView(context);
        tv_message.setTextColor(Color.WHITE);
        layout.addView(tv_message);
        setContentView(layout);
        if (getWindow() != null) {
            // Removes the default dialog frame around the dark box.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        // Replaces the text. It can be called before or after the dialog is shown, since the view
        // is made in the constructor.
        tv_message.setText(message);
    }
}
