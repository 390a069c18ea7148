/*
 * Writes reminder events into the system calendar provider through the content resolver.
 * calendarId finds the app's local calendar by account name, creating it when absent;
 * addCalendarEvent places an event in that calendar and then adds a reminder row tied to the new
 * event's id; deleteCalendarEvent removes events by title. Each call blocks on the provider.
 */
package com.melnelin.qcf.mjhz.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reminder events in the system calendar provider, kept in a local calendar of the app's own.
 */
public class CalendarReminderUtils {
    /**
     * The account name is also the calendar's name, display name and owner; calendarId looks the
     * calendar up by it, so a changed value makes the app create a second calendar instead of
     * finding the first.
     */
    private static final String ACCOUNT_NAME = "mjhz";
    /**
     * One hour in milliseconds (3,600,000), the span from an event's start to its end.
     */
    private static final long EVENT_LENGTH = 60 * 60 * 1000;
    /** One background worker for the settings screens' calendar work, so it runs in the order it was started. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so two callers can't both miss the lookup and each insert a calendar; returns
     * -1 when the insert fails.
     */
    private static synchronized long calendarId(Context context) {
        // Try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                new String[]{ACCOUNT_NAME}, null)) {
            // The query can return null; when several calendars match, the first row's id is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only accepts a new calendar from a sync adapter, so the URI carries that
        // flag along with the account name and type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri added = context.getContentResolver().insert(uri, values);
        // The -1 sentinel is what addCalendarEvent checks before writing any event.
        return added == null ? -1 : ContentUris.parseId(added);
    }

    /**
     * Adds an event with an alert at its start; false when the calendar can't be written.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long beginTime) {
        long calendarId = calendarId(context);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, beginTime);
        event.put(CalendarContract.Events.DTEND, beginTime + EVENT_LENGTH);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // A null URI means the event row wasn't written, so no reminder is attempted.
        Uri added = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (added == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(added));
        // Zero minutes puts the alert at the event's start time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // True only when both the event and its reminder rows were written.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * Deletes every event titled title.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        // Matches the exact title in every calendar, not only the app's; since notifyMonth titles
        // each reminder with the app name, one call with that title removes all of them.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }
}
