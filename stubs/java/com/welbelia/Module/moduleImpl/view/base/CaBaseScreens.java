// Stand-in for the maker's Module library (base screens): services the base activity and fragments share.
package com.welbelia.Module.moduleImpl.view.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;

import com.welbelia.Module.bean.calendar.CalendarEventInter;
import com.welbelia.utils.serverrequest.TranProgressDialog;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import rx.Observable;

final class CaBaseScreens {
    private CaBaseScreens() {
    }

    /** Calls at once when CALL_PHONE is granted, else opens the dialer with the number. */
    static void callPhone(Context context, String phoneNumber) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static TranProgressDialog showLoadingDialog(Context context, TranProgressDialog dialog, boolean cancelable) {
        if (dialog == null) {
            dialog = new TranProgressDialog(context);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    static void dismissLoadingDialog(TranProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Writes the events into the phone's first calendar, each with its reminder; errors when there is none. */
    static Observable<ArrayList<Long>> insertCalendarEvent(Context context, final ArrayList<CalendarEventInter> events) {
        final ContentResolver resolver = context.getContentResolver();
        return Observable.fromCallable(new Callable<ArrayList<Long>>() {
            @Override
            public ArrayList<Long> call() {
                long calendarId = firstCalendarId(resolver);
                ArrayList<Long> ids = new ArrayList<>();
                for (CalendarEventInter event : events) {
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                    values.put(CalendarContract.Events.TITLE, event.getTitle());
                    values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
                    values.put(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
                    values.put(CalendarContract.Events.DTSTART, event.getStartTime().getMillis());
                    values.put(CalendarContract.Events.DTEND, event.getEndTime().getMillis());
                    values.put(CalendarContract.Events.ALL_DAY, event.isAllDay() ? 1 : 0);
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
                    if (eventUri == null) {
                        throw new IllegalStateException("the calendar refused the event " + event.getTitle());
                    }
                    long eventId = Long.parseLong(eventUri.getLastPathSegment());
                    if (event.getReminderMinutes() > 0) {
                        ContentValues reminder = new ContentValues();
                        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
                        reminder.put(CalendarContract.Reminders.MINUTES, event.getReminderMinutes());
                        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                    }
                    ids.add(eventId);
                }
                return ids;
            }
        });
    }

    private static long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            throw new IllegalStateException("no calendar on this phone");
        }
        try {
            if (!cursor.moveToFirst()) {
                throw new IllegalStateException("no calendar on this phone");
            }
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }
}
