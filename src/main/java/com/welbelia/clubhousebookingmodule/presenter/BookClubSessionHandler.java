/*
 * Defines the handling of booking sessions by row, and through Builder picks an implementation
 * from a session list. Builder.create splits the list into runs of consecutive sessions that share
 * a start date. One run gives a single-day handler; two or more give a multi-day handler that
 * wraps one single-day handler per run.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface BookClubSessionHandler {

    void dealSession(ClubHouseBookingPresenter presenter, ChbFacilityBean facilityBean, int rowTag);

    String getBookCodeList();

    boolean isSelected8position(int rowTag);

    class Builder {

        private List<AvailableBookSessionBean> mSessionList;

        /**
         * Keeps the caller's list without copying it; a null list makes create throw
         * NullPointerException when it iterates.
         */
        public Builder(List<AvailableBookSessionBean> sessionList) {
            mSessionList = sessionList;
        }

        /**
         * Each session is compared only with the one before it, so order matters: start dates A,
         * A, B, A form three runs, [A,A], [B] and [A], not two.
         */
        public BookClubSessionHandler create() {
            // group sessions by the date of their start time
            ArrayList<ArrayList<AvailableBookSessionBean>> arrayList = new ArrayList<>();
            ArrayList<AvailableBookSessionBean> t = new ArrayList<>();
            LocalDate last = null;
            for (AvailableBookSessionBean s : mSessionList) {
                // Joda parses the ISO string and takes the date in the default time zone, so a
                // session near midnight can fall into a different run depending on that zone.
                LocalDate localDate = new DateTime(s.getSessionStartTime()).toLocalDate();
                if (last != null) {
                    if (localDate.compareTo(last) == 0) {
                        t.add(s);
                    } else {
                        arrayList.add(t);
                        t = new ArrayList<>();
                        t.add(s);
                    }
                } else {
                    t.add(s);
                }
                last = localDate;
            }
            // Adds the final run, which the loop never closes itself; an empty input still adds
            // one empty run, so the result is a single-day handler over no sessions.
            arrayList.add(t);
            switch (arrayList.size()) {
                case 0:
                    return null;
                case 1:
                    return new BookClubSingleDaySessionHandler(arrayList.get(0));
                default:
                    // Runs keep their input order, which sets the row order of the ranges that the
                    // multi-day handler derives.
                    ArrayList<BookClubSingleDaySessionHandler> list = new ArrayList<>();
                    for (ArrayList<AvailableBookSessionBean> sessionList : arrayList) {
                        list.add(new BookClubSingleDaySessionHandler(sessionList));
                    }
                    return new BookClubMultiDaySessionHandler(list);
            }

        }
    }
}
