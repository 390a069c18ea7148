/*
 * Checks PeriodUtil's phase rules in two ways. The first writes every day of a cycle as one letter
 * and compares the string. The second takes dates before and after the last period date and checks
 * the cycle day and phase each one falls on, counting in whole cycles from that date.
 */
package com.melnelin.qcf.mjhz.fragment;

import static org.junit.Assert.assertEquals;

import com.melnelin.qcf.mjhz.util.PeriodUtil;

import org.junit.Test;

public class PhaseRuleTest {
    private static final String L = "2024-01-01";

    /**
     * One letter per cycle day: P period, S safe, F fertile window, K peak.
     */
    private static String cycle(int cycleLength, int periodLength) {
        StringBuilder phases = new StringBuilder();
        for (int day = 1; day <= cycleLength; day++) {
            // The letter is picked by getPhase's return value, so the order "PSFK" must match its
            // phase codes; a code outside 0..3 would throw.
            phases.append("PSFK".charAt(PeriodUtil.getPhase(day, cycleLength, periodLength)));
        }
        return phases.toString();
    }

    @Test
    public void windowAndPeakAsTheRemindersPickThem() {
        // With 28 days and a 5-day period, the peak is days 14 to 16, with four fertile days
        // before it and three after. At 20 days the peak moves to days 6 to 8, and the fertile
        // days before it are lost to the period.
        assertEquals("PPPPPSSSSFFFFKKKFFFSSSSSSSSS", cycle(28, 5));
        assertEquals("PPPPPKKKFFFSSSSSSSSS", cycle(20, 5));
        assertEquals("PPPPPSSSSSSSSSSSFFFFKKKFFFSSSSSSSSS", cycle(35, 5));
        // Nine days or fewer after the period: no window.
        assertEquals("PPPPPPSSSSSSSSS", cycle(15, 6));
    }

    @Test
    public void datesCountInWholeCyclesFromLastDate() {
        assertEquals(1, PeriodUtil.getCycleDay(L, 28, L));
        assertEquals(14, PeriodUtil.getCycleDay(L, 28, "2024-01-14"));
        assertEquals(1, PeriodUtil.getCycleDay(L, 28, "2024-01-29"));
        assertEquals(28, PeriodUtil.getCycleDay(L, 28, "2023-12-31"));
        assertEquals(1, PeriodUtil.getCycleDay(L, 28, "2023-12-04"));
        assertEquals(PeriodUtil.PEAK, PeriodUtil.getPhase(L, 28, 5, "2023-12-18"));
        // 2023-12-19 is 13 days before L, so in a 20-day cycle it is day 20 - 13 + 1 = 8, a peak
        // day in the string above.
        assertEquals(PeriodUtil.PEAK, PeriodUtil.getPhase(L, 20, 5, "2023-12-19"));
        assertEquals(PeriodUtil.PERIOD, PeriodUtil.getPhase(L, 20, 5, "2023-12-16"));
        assertEquals(PeriodUtil.SAFE, PeriodUtil.getPhase(L, 35, 5, "2023-12-31"));
        assertEquals(PeriodUtil.FERTILE, PeriodUtil.getPhase(L, 35, 5, "2023-12-14"));
        assertEquals(PeriodUtil.PEAK, PeriodUtil.getPhase(L, 35, 5, "2024-01-22"));
    }
}
