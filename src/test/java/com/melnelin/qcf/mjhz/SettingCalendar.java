/*
 * Calendar content provider for tests: calendars, events and reminders kept as three untyped
 * tables in an in-memory SQLite database. install registers a new instance under
 * CalendarContract.AUTHORITY, so each test that calls it starts with empty tables. query, insert
 * and delete use the URI's first path segment as the table name. eventDays first waits for an
 * empty task on CalendarReminderUtils.WORKER, then returns the start days of events titled with
 * the app name; calendarCount counts calendar rows.
 */
package com.melnelin.qcf.mjhz;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import com.melnelin.qcf.mjhz.util.CalendarReminderUtils;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The host's calendar provider for tests: calendars, events and reminders in an in-memory SQLite DB. */
public class SettingCalendar extends ContentProvider {
    /**
     * Turns DTSTART milliseconds into day strings in the JVM's default time zone.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.buildContentProvider(SettingCalendar.class).create(CalendarContract.AUTHORITY);
    }

    /** Days of the app's events once the calendar worker, which does all the app's calendar writes, is idle. */
    public static List<String> eventDays(Context c) throws Exception {
        // Blocks until an empty task on the worker has run before querying.
        CalendarReminderUtils.WORKER.submit(() -> { }).get();
        List<String> days = new ArrayList<>();
        // Only events titled with app_name are read, in start order, so events the app did not
        // write are left out.
        try (Cursor cur = c.getContentResolver().query(Events.CONTENT_URI, new String[]{Events.DTSTART},
                Events.TITLE + " = ?", new String[]{c.getString(R.string.app_name)}, Events.DTSTART)) {
            while (cur.moveToNext()) days.add(DAY.format(new Date(cur.getLong(0))));
        }
        return days;
    }

    public static int calendarCount(Context c) {
        try (Cursor cur = c.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)) {
            return cur.getCount();
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so its contents go when the provider instance
        // goes.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type, calendar_displayName,"
                + " visible, calendar_access_level, ownerAccount, sync_events, calendar_timezone)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
        return true;
    }

    private static String table(Uri uri) {
        // For example, events/5 still maps to events; query ignores the appended id.
        return uri.getPathSegments().get(0); // calendars, events or reminders
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Query parameters are stripped before the new row id is appended; a failed insert returns
        // -1, and that ends up as the id.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(table(uri), null, values));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        int n = db.delete(table(uri), selection, args);
        // Reminders whose event no longer exists are removed after any delete; the count returned
        // is only that of the table named in the URI.
        db.delete("reminders", "event_id NOT IN (SELECT _id FROM events)", null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0; // the app never updates
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
