package com.melnelin.qcf.mjhz.util;

/**
 * The phase rule, written once for the calendar marks, the day texts and the chance: the same window
 * and peak days that SettingFragment.openReminder and calculatePregnancyNow pick.
 */
public class PeriodUtil {
    public static final int PERIOD = 0;
    public static final int SAFE = 1;
    public static final int FERTILE = 2;
    public static final int PEAK = 3;

    /**
     * Peak days of a window of w days (w = 1..10) run from n = PEAK_FIRST[w - 1] to PEAK_LAST[w - 1],
     * n counting from 1 inside the window, as calculatePregnancyNow picks them; a full window is w 10.
     */
    private static final int[] PEAK_FIRST = {1, 1, 1, 1, 1, 1, 2, 3, 4, 5};
    private static final int[] PEAK_LAST = {1, 2, 2, 2, 2, 3, 4, 5, 6, 7};

    /**
     * Day 1..cycleLength of date's cycle; dates before lastDate count back by whole cycles.
     */
    public static int getCycleDay(String lastDate, int cycleLength, String date) {
        int gap = CommonUtil.getGapCount(lastDate, date) % cycleLength;
        return (gap < 0 ? gap + cycleLength : gap) + 1;
    }

    public static int getPhase(String lastDate, int cycleLength, int nowPeriodLength, String date) {
        return getPhase(getCycleDay(lastDate, cycleLength, date), cycleLength, nowPeriodLength);
    }

    public static int getPhase(int cycleDay, int cycleLength, int nowPeriodLength) {
        if (cycleDay <= nowPeriodLength) {
            return PERIOD;
        }
        // Days from the period's end to the next period; the window needs more than nine.
        int day = cycleLength - nowPeriodLength;
        if (day <= 9) {
            return SAFE;
        }
        int window = Math.min(day, 19) - 9;
        int n = cycleDay - (day > 19 ? cycleLength - 19 : nowPeriodLength);
        if (n < 1 || n > window) {
            return SAFE;
        }
        return n >= PEAK_FIRST[window - 1] && n <= PEAK_LAST[window - 1] ? PEAK : FERTILE;
    }
}
