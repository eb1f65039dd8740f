/*
 * Adds a daily repeating calendar event with an alert, and deletes events by title, through the
 * CalendarContract provider. Both public methods stop at checkPermission first. Adding then finds
 * a calendar id with getCalendarId, which uses the first listed calendar or creates a local one.
 * It inserts the event, and only after that inserts a reminder row, because the reminder needs the
 * new event's id.
 */
package com.raldador.youzi.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * 日历提醒：每日签到提醒的添加与删除
 * <p>
 * Without the calendar permissions both calls ask for them (request code 201 for add, 202 for
 * delete, answered in the activity's onRequestPermissionsResult) and return false.
 */
public class CalendarReminder {

    /**
     * Used as the name, account name, display name and owner of the local calendar created here.
     */
    private static final String CALENDAR_NAME = "youzi";
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * Returns true only when every permission is granted. At the first one missing, it asks for
     * all of them and returns false without waiting, so the caller has to call again after the
     * user answers. With a non-Activity context it only returns false.
     */
    private static boolean checkPermission(Context context, int requestCode) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, requestCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The first calendar on the device, or a local one made for the app when there is none; -1
     * when neither works.
     */
    private static long getCalendarId(Context context) {
        // try-with-resources closes the cursor. The query may return null, hence the check below.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // No selection or sort order is given, so this is whichever calendar the provider
                // lists first.
                return cursor.getLong(0);
            }
        }
        // Reached when the query returned null or no rows.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only lets sync adapters insert calendars, so the URI marks the caller as
        // one, for this local account name and type.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri calendar = context.getContentResolver().insert(uri, values);
        // The insert answers the new row's URI, whose last segment is its id; -1 tells callers the
        // insert failed.
        return calendar == null ? -1 : Long.parseLong(calendar.getLastPathSegment());
    }

    /**
     * 添加每日重复的日历事件
     *
     * @param reminderTime    first occurrence (ms); the event then repeats every day at that time
     * @param previousMinutes how many minutes before each occurrence the alert fires
     * @return true when the event and its alert were written
     */
    public static boolean addCalendarEvent(Context context, String title, String description,
                                           long reminderTime, int previousMinutes) {
        if (!checkPermission(context, 201)) {
            return false;
        }
        // -1 means no calendar could be found or made.
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, reminderTime);
        // A recurring event takes DURATION instead of DTEND; here each occurrence lasts ten
        // minutes.
        event.put(CalendarContract.Events.DURATION, "PT10M");
        // Repeats every day with no end date.
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // On a failed insert nothing has been written.
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // For example, with previousMinutes 10 and an occurrence at 20:00, the alert fires at
        // 19:50.
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If only this insert fails, the event stays written without an alert, but the method
        // still returns false.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * 删除标题为 title 的日历事件
     *
     * @return true when the permissions are granted; deleting no event also counts as done
     */
    public static boolean deleteCalendarEvent(Context context, String title) {
        if (!checkPermission(context, 202)) {
            return false;
        }
        // Removes every event whose title matches exactly, in any calendar, including ones this
        // class did not create; a recurring event goes as a whole.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
        // The number of rows deleted is ignored.
        return true;
    }
}
