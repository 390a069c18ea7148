/*
 * checkPermission is true only when every listed permission is granted, so an empty array also
 * gives true. permissionRequest shows an explanation dialog whose two buttons call the listener's
 * onKnow or onRefused; setCalendarPermission fills in the calendar text.
 */
package com.melnelin.qcf.mjhz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.melnelin.qcf.mjhz.R;

/**
 * Permission checks and the dialogs that explain a permission before it is asked for.
 */
public class NotifyUtil {
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void setCalendarPermission(Context context, DialogClickInterface click) {
        permissionRequest(context, context.getString(R.string.calendar_permission_tip), click);
    }

    public static void permissionRequest(Context context, String message, DialogClickInterface click) {
        // Back and outside taps don't dismiss the dialog, so the answer comes from one of its
        // buttons.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_know, (dialog, which) -> click.onKnow())
                .setNegativeButton(R.string.permission_refuse, (dialog, which) -> click.onRefused())
                .show();
    }
}
