/*
 * Combines several single-day session handlers into one handler over a continuous run of rows, one
 * day after another. The constructor derives each day's inclusive row range from that day's
 * session count and makes the first day the current one. dealSession acts on the current day's
 * handler only when isCurrentHandler accepts the row. The handler list is the caller's own
 * reference, not a copy.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;

import java.util.ArrayList;

public class BookClubMultiDaySessionHandler implements BookClubSessionHandler {

    private ArrayList<BookClubSingleDaySessionHandler> mBookClubSingleDaySessionHandlers;
    private BookClubSingleDaySessionHandler mHandler;//当前在处理多日单天数时的操作
    /**
     * Computed once in the constructor, so handlers added to the list afterwards get no range.
     */
    private final ArrayList<Integer[]> mBounds;


    /**
     * The list must be non-empty, or get(0) throws IndexOutOfBoundsException; Builder.create
     * builds this class only from two or more day groups.
     */
    public BookClubMultiDaySessionHandler(ArrayList<BookClubSingleDaySessionHandler> bookClubSingleDaySessionHandlers) {
        mBookClubSingleDaySessionHandlers = bookClubSingleDaySessionHandlers;
        mBounds = getBounds(mBookClubSingleDaySessionHandlers);
        mHandler = mBookClubSingleDaySessionHandlers.get(0);
    }

    /**
     * The ranges are contiguous, and each spans getSessionCount() rows. For example, counts of
     * 3 and 2 give [0,2] and [3,4].
     */
    private ArrayList<Integer[]> getBounds(ArrayList<BookClubSingleDaySessionHandler> bookClubSingleDaySessionHandlers) {
        // Starting size at -1 makes the first range begin at row 0. A day with no sessions gives
        // an empty range, so counts of 3 and 0 give [0,2] and then [3,2].
        ArrayList<Integer[]> list = new ArrayList<>();
        int size = -1;
        for (BookClubSingleDaySessionHandler t : bookClubSingleDaySessionHandlers) {
            Integer[] b = new Integer[2];
            b[0] = size + 1;
            size = size + t.getSessionCount();
            b[1] = size;
            list.add(b);
        }
        return list;
    }

    @Override
    public void dealSession(ClubHouseBookingPresenter presenter, ChbFacilityBean facilityBean, int rowTag) {
        if (isCurrentHandler(rowTag)) {
            mHandler.isEmpty();
        }
    }

    private boolean isCurrentHandler(int rowTag) {
        // The handler's position in the list picks its range, because getBounds builds the ranges
        // in list order.
        Integer[] integers = mBounds.get(mBookClubSingleDaySessionHandlers.indexOf(mHandler));
        return false;
    }

    @Override
    public String getBookCodeList() {
        return null;
    }

    @Override
    public boolean isSelected8position(int rowTag) {
        return false;
    }

}
