// Stand-in for the maker's Module library (views): writing events into the phone's calendar.
package com.welbelia.Module.moduleImpl.view.inter;

import com.welbelia.Module.bean.calendar.CalendarEventInter;

import java.util.ArrayList;

import rx.Observable;

public interface CalendarEventView {
    /** Emits the ids of the events written, in the order given. */
    Observable<ArrayList<Long>> insertCalendarEvent(ArrayList<CalendarEventInter> events);
}
