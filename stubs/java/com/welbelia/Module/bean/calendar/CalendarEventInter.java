// Stand-in for the maker's Module library (beans): one event to write into the phone's calendar.
package com.welbelia.Module.bean.calendar;

import org.joda.time.DateTime;

public interface CalendarEventInter {
    String getTitle();

    DateTime getStartTime();

    DateTime getEndTime();

    String getDescription();

    String getLocation();

    /** Minutes before the start for the reminder; 0 or less for none. */
    int getReminderMinutes();

    boolean isAllDay();
}
