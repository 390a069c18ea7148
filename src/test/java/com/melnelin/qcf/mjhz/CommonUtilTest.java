/*
 * Checks the date helpers on plain year-month-day strings across month and year ends, and with a
 * missing start date.
 */
package com.melnelin.qcf.mjhz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melnelin.qcf.mjhz.util.CommonUtil;

import org.junit.Test;

import java.util.Arrays;

public class CommonUtilTest {
    @Test
    public void datesCrossMonthAndYearBoundaries() {
        // Two days past the 28th of a leap February land on the 1st of March, so the 29th is
        // counted.
        assertEquals("2024-03-01", CommonUtil.getDateAfter("2024-02-28", 2));
        assertEquals("2025-01-03", CommonUtil.getDateAfter("2024-12-30", 4));
        assertEquals(Arrays.asList("2024-12-30", "2024-12-31", "2025-01-01"), CommonUtil.getDays("2024-12-30", "2025-01-01"));
        // The gap counts whole days from start to end: three across the new year, and negative
        // when the end comes before the start.
        assertEquals(3, CommonUtil.getGapCount("2024-12-30", "2025-01-02"));
        assertEquals(-29, CommonUtil.getGapCount("2024-03-01", "2024-02-01"));
    }

    /**
     * A null start gives null, an empty day list and a gap of zero instead of throwing.
     */
    @Test
    public void missingLastDateGivesNoDays() {
        // SettingFragment.openReminder passes a missing lastDate on as it is.
        String end = CommonUtil.getDateAfter(null, 28);
        assertNull(end);
        assertTrue(CommonUtil.getDays(null, end).isEmpty());
        assertEquals(0, CommonUtil.getGapCount(null, "2024-01-01"));
    }
}
