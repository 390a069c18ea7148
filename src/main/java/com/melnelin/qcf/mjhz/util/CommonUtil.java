/*
 * Date arithmetic on "yyyy-MM-dd" strings, plus stored flags and small app helpers. Parsing and
 * formatting run in UTC, where every day is exactly DAY long, so adding or dividing by DAY lands
 * on whole days. getToday reads the local calendar instead, and notifyMonth hands its reminder to
 * CalendarReminderUtils.
 */
package com.melnelin.qcf.mjhz.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.melnelin.qcf.mjhz.BuildConfig;
import com.melnelin.qcf.mjhz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are "yyyy-MM-dd" strings, counted in whole days; a missing or unreadable date gives null, an
 * empty list or 0.
 */
public class CommonUtil {
    /**
     * A long, so days * DAY in getDateAfter is computed in long and can't overflow an int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * A new formatter on each call, since SimpleDateFormat is not safe to share between threads.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict parsing rejects out-of-range fields such as a thirteenth month, which then read
        // as null.
        format.setLenient(false);
        return format;
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return format().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateAfter(String date, int days) {
        Date start = parse(date);
        // A negative days value steps back; for example, -1 gives the previous day.
        return start == null ? null : format().format(new Date(start.getTime() + days * DAY));
    }

    /**
     * Every day from start to end, both included.
     */
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        Date from = parse(start);
        Date to = parse(end);
        if (from == null || to == null) {
            return days;
        }
        // Gives an empty list when end comes before start.
        for (long t = from.getTime(); t <= to.getTime(); t += DAY) {
            days.add(format().format(new Date(t)));
        }
        return days;
    }

    /**
     * Days from start to end: negative when end comes first.
     */
    public static int getGapCount(String start, String end) {
        Date from = parse(start);
        Date to = parse(end);
        if (from == null || to == null) {
            return 0;
        }
        // Both dates are at UTC midnight, so the division is exact; for example, an end one day
        // before the start gives -1.
        return (int) ((to.getTime() - from.getTime()) / DAY);
    }

    public static String getToday() {
        Calendar now = Calendar.getInstance();
        // Month + 1 because Calendar months count from 0.
        return String.format(Locale.US, "%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public static String getGoodsCode() {
        return BuildConfig.APPLICATION_ID + ".pro";
    }

    public static String getGoodsName() {
        return "pro";
    }

    public static boolean isVip() {
        return PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * Whether the configuration lets the app show ads and the pro offer.
     */
    public static boolean isShowAd() {
        // Any text other than "true" (case ignored) reads as false; a missing key defaults to
        // showing.
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isShowAd", "true"));
    }

    public static String localeLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static void mobclickAnalytics(Context context, String event) {
        Log.d("analytics", event);
    }

    public static void tencentAnalytics(Context context, String event) {
        Log.d("analytics", event);
    }

    /**
     * Puts a reminder with the given text into the system calendar at 9:00 on day.
     */
    public static void notifyMonth(Context context, String day, String content) {
        String[] ymd = day.split("-");
        Calendar calendar = Calendar.getInstance();
        // Local time at 9:00:00; the month is shifted to Calendar's 0-based count.
        calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), 9, 0, 0);
        // Titled with the app name, which deleteCalendarEvent can later match.
        CalendarReminderUtils.addCalendarEvent(context, context.getString(R.string.app_name), content, calendar.getTimeInMillis());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
