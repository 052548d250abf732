// Stand-in for the maker's utils library (calendar): builds the calendar event rows that CalendarEditionPresenter inserts.
package com.welbelia.utils.calendar.model;

import android.content.ContentValues;
import android.provider.CalendarContract;

import org.joda.time.DateTime;

import java.util.TimeZone;

public class Helper_Calendar {

    /** An event from ISO date-times (e.g. 2021-07-21T10:00:00.000+08:00). */
    public static ContentValues createEvent4Hk(String title, String startIso, String endIso) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, new DateTime(startIso).getMillis());
        event.put(CalendarContract.Events.DTEND, new DateTime(endIso).getMillis());
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return event;
    }
}
