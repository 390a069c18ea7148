// Stand-in for com.haibin:calendarview's CalendarLayout (its served build is not usable by the androidx
// app): the app calls none of its members, so it is the plain vertical container of the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
