package com.melnelin.qcf.mjhz.cutpic.view;

import android.app.Activity;

/**
 * Builds the app's dialogs.
 */
public class DialogHelper {

    /**
     * A waiting dialog showing message; it can't be cancelled by the user.
     */
    public static WaitDialog getWaitDialog(Activity activity, String message) {
        WaitDialog dialog = new WaitDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
