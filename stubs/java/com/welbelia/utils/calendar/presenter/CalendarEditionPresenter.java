// Stand-in for the maker's utils library (calendar): inserts events into the device's own calendar through CalendarContract.
package com.welbelia.utils.calendar.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.welbelia.utils.calendar.view.inter.CalendarEditionView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.ArrayList;

/** Events go to the first calendar the device offers; no account has to be chosen. */
public class CalendarEditionPresenter extends BasePresenter<CalendarEditionView> {

    public static final int ERROR_NO_CALENDAR = 1;
    public static final int ERROR_NOT_SAVED = 2;

    private long mCalendarId = -1;

    public void init() {
        mCalendarId = -1;
        if (!isViewAttached()) {
            return;
        }
        try (Cursor cursor = getView().getContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, CalendarContract.Calendars._ID)) {
            if (cursor != null && cursor.moveToFirst()) {
                mCalendarId = cursor.getLong(0);
            }
        } catch (SecurityException e) {
            // no calendar permission: nothing can be written
        }
    }

    /** events: rows from Helper_Calendar.createEvent4Hk. */
    public void startBatchInsertEvent(ArrayList events) {
        if (!isViewAttached()) {
            return;
        }
        CalendarEditionView view = getView();
        view.showOperationLoadingView();
        int error = mCalendarId < 0 ? ERROR_NO_CALENDAR : 0;
        ContentResolver resolver = view.getContext().getContentResolver();
        for (int i = 0; error == 0 && i < events.size(); i++) {
            ContentValues event = new ContentValues((ContentValues) events.get(i));
            event.put(CalendarContract.Events.CALENDAR_ID, mCalendarId);
            try {
                if (resolver.insert(CalendarContract.Events.CONTENT_URI, event) == null) {
                    error = ERROR_NOT_SAVED;
                }
            } catch (SecurityException e) {
                error = ERROR_NOT_SAVED;
            }
        }
        view.dismissOperationLoadingView();
        if (error == 0) {
            view.showOperationSuccView();
        } else {
            view.showOperationFailView(error);
        }
    }

    /** No screen of this presenter is started for a result. */
    public void dealActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
