package com.melnelin.qcf.mjhz.util;

/**
 * The two answers of a permission explanation dialog.
 */
public interface DialogClickInterface {
    void onKnow();

    void onRefused();
}
