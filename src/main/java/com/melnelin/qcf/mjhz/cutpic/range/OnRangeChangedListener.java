/*
 * Receives a RangeSeekBar's left and right values on each change, and touch start and stop per
 * thumb.
 */
package com.melnelin.qcf.mjhz.cutpic.range;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
