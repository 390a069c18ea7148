// Stand-in for com.haibin:calendarview's CalendarView (its served build is not usable by the androidx
// app): a small month grid (or one week row with calendar_show_mode="only_week_view") that draws each
// day in its mark colour, selects a day on tap and tells the listener, and moves between months (or
// weeks) with the arrows of its title row (tagged prev, next). Day cells are tagged yyyy-MM-dd.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"S", "M", "T", "W", "T", "F", "S"};

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final boolean weekMode;
    private final TextView title;
    private final TextView[] cells;
    private final Calendar[] days;
    /**
     * The shown month (month mode, its first day) or the shown week's first day (week mode).
     */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only calendar_show_mode is read here. The library's other attributes, such as its
        // colours and the day the week starts on, have no effect in this stub.
        int attr = getResources().getIdentifier("calendar_show_mode", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        weekMode = a.getInt(0, 0) == 1;
        a.recycle();

        LinearLayout head = row();
        head.addView(cell("‹", v -> move(-1)));
        title = cell("", null);
        head.addView(title);
        head.addView(cell("›", v -> move(1)));
        head.getChildAt(0).setTag("prev");
        head.getChildAt(2).setTag("next");
        LinearLayout names = row();
        for (String name : WEEK) {
            names.addView(cell(name, null));
        }
        cells = new TextView[weekMode ? 7 : 42];
        days = new Calendar[cells.length];
        LinearLayout line = null;
        for (int i = 0; i < cells.length; i++) {
            if (i % 7 == 0) {
                line = row();
            }
            final int index = i;
            cells[i] = cell("", v -> select(days[index], true));
            line.addView(cells[i]);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        show(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        selected = day(today);
        draw();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));
        return row;
    }

    private TextView cell(String text, OnClickListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (listener != null) {
            cell.setOnClickListener(listener);
        }
        return cell;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /**
     * Shows the month (or the week) holding the day; tells the month listener when the month moved.
     */
    private void show(int year, int month, int day) {
        int oldYear = shown.get(java.util.Calendar.YEAR);
        int oldMonth = shown.get(java.util.Calendar.MONTH);
        shown.clear();
        shown.set(year, month - 1, weekMode ? day : 1);
        if (weekMode) {
            // Weeks always start on Sunday here, because java.util.Calendar gives SUNDAY the value
            // 1. The library instead lets the first day of the week be set.
            shown.add(java.util.Calendar.DAY_OF_MONTH, 1 - shown.get(java.util.Calendar.DAY_OF_WEEK));
        }
        if (monthListener != null && (oldYear != shown.get(java.util.Calendar.YEAR) || oldMonth != shown.get(java.util.Calendar.MONTH))) {
            monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    private void move(int step) {
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        c.add(weekMode ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.MONTH, weekMode ? 7 * step : step);
        show(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        draw();
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        show(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        draw();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void draw() {
        title.setText(String.format(Locale.US, "%04d-%02d", shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1));
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        if (!weekMode) {
            c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        }
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            Calendar day = day(c);
            days[i] = day;
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                day.setScheme(scheme.getScheme());
                day.setSchemeColor(scheme.getSchemeColor());
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(scheme == null ? Color.TRANSPARENT : scheme.getSchemeColor());
            if (day.equals(selected)) {
                background.setStroke(dp(2), Color.BLACK);
            }
            cell.setBackground(background);
            cell.setText(String.valueOf(day.getDay()));
            boolean inMonth = weekMode || c.get(java.util.Calendar.MONTH) == shown.get(java.util.Calendar.MONTH);
            cell.setTextColor(inMonth ? Color.BLACK : Color.GRAY);
            cell.setTypeface(null, day.equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTag(String.format(Locale.US, "%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay()));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /**
     * Marks, keyed by Calendar.toString(); they replace the earlier ones.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        draw();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Selects the day, shows its month (or week) and tells the listener, not as a click.
     */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        select(calendar, false);
    }
}
