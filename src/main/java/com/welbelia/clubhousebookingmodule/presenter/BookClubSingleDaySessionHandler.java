package com.welbelia.clubhousebookingmodule.presenter;

import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

/**
 * The sessions ticked on one day. A tap on a ticked session takes it off, on another one adds it,
 * each only under the rules below; a refusal goes to the call back with its code.
 * Add: 1 the session is booked; 4 it is taken (BookType 3-5: booked, cleaning); 2 it is not
 * bookable (BookType 1-2, locked); 8 its day is less than BookLargerThan days ahead; 10 the day's
 * MaxUnitPerDay sessions are ticked; 6 it does not join the ticked ones; 3 it is in another section
 * (a section starts at a session with FirstSection 1); 7 the facility is cleaned after use
 * (IsNeedClean) and the session after the ticked ones is not free for it.
 * Take off: 6 the session is in the middle of the ticked ones.
 */
public class BookClubSingleDaySessionHandler implements BookClubSessionHandler {
    public static final int CODE_BOOKED = 1;
    public static final int CODE_UNBOOKABLE = 2;
    public static final int CODE_OUT_OF_SECTION = 3;
    public static final int CODE_TAKEN = 4;
    public static final int CODE_NO_CONTINUATION = 6;
    public static final int CODE_NEED_CLEAN = 7;
    public static final int CODE_TOO_EARLY = 8;
    public static final int CODE_UPPER_LIMIT = 10;

    private final ArrayList<AvailableBookSessionBean> mSessions;
    private final TreeSet<Integer> mSelected = new TreeSet<>();
    private BookClubHandlerCallBack mCallBack;

    public BookClubSingleDaySessionHandler(ArrayList<AvailableBookSessionBean> sessions) {
        mSessions = sessions;
    }

    public void setCallBack(BookClubHandlerCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void dealSession(ClubHouseBookingPresenter presenter, ChbFacilityBean facility, int row) {
        if (mSelected.contains(row)) {
            if (row != mSelected.first() && row != mSelected.last()) {
                mCallBack.deleteFail(row, CODE_NO_CONTINUATION, getSelectedSessionList());
                return;
            }
            mSelected.remove(row);
            mCallBack.deleteSucc(row, getSelectedSessionList());
            return;
        }
        int code = checkAdd(facility, row);
        if (code != 0) {
            mCallBack.addFail(row, code, getSelectedSessionList());
            return;
        }
        mSelected.add(row);
        mCallBack.addSucc(row, getSelectedSessionList());
    }

    /** 0 when the session at row may be added. */
    private int checkAdd(ChbFacilityBean facility, int row) {
        AvailableBookSessionBean s = mSessions.get(row);
        if (s.isBooked()) {
            return CODE_BOOKED;
        }
        if (s.getBookType() >= 3) {
            return CODE_TAKEN;
        }
        if (!s.isCanBook()) {
            return CODE_UNBOOKABLE;
        }
        LocalDate firstDay = LocalDate.now().plusDays((int) facility.getBookLargerThan());
        if (new DateTime(s.getSessionStartTime()).toLocalDate().isBefore(firstDay)) {
            return CODE_TOO_EARLY;
        }
        if (facility.getMaxUnitPerDay() > 0 && mSelected.size() >= facility.getMaxUnitPerDay()) {
            return CODE_UPPER_LIMIT;
        }
        if (mSelected.isEmpty()) {
            return checkClean(facility, row);
        }
        if (row != mSelected.first() - 1 && row != mSelected.last() + 1) {
            return CODE_NO_CONTINUATION;
        }
        if (section(row) != section(mSelected.first())) {
            return CODE_OUT_OF_SECTION;
        }
        return checkClean(facility, Math.max(row, mSelected.last()));
    }

    /** With cleaning, the session after the last ticked one (if the day has one) must be free. */
    private int checkClean(ChbFacilityBean facility, int last) {
        if (!facility.isNeedClean() || last + 1 >= mSessions.size()) {
            return 0;
        }
        AvailableBookSessionBean next = mSessions.get(last + 1);
        return next.isCanBook() && !next.isBooked() ? 0 : CODE_NEED_CLEAN;
    }

    /** The row of the session that starts the section of this row. */
    private int section(int row) {
        while (row > 0 && mSessions.get(row).getFirstSection() != 1) {
            row--;
        }
        return row;
    }

    /** The BookCodes of the ticked sessions, in time order, comma separated. */
    @Override
    public String getBookCodeList() {
        StringBuilder sb = new StringBuilder();
        for (AvailableBookSessionBean s : getSelectedSessionList()) {
            sb.append(sb.length() > 0 ? "," : "").append(s.getBookCode());
        }
        return sb.toString();
    }

    /** The minutes each ticked session holds the facility, comma separated. */
    public String getHoldTimeList(ChbFacilityBean facility) {
        StringBuilder sb = new StringBuilder();
        for (AvailableBookSessionBean s : getSelectedSessionList()) {
            int minutes = Minutes.minutesBetween(new DateTime(s.getSessionStartTime()), new DateTime(s.getSessionCloseTime())).getMinutes();
            sb.append(sb.length() > 0 ? "," : "").append(minutes);
        }
        return sb.toString();
    }

    @Override
    public boolean isSelected8position(int row) {
        return mSelected.contains(row);
    }

    public void clear() {
        mSelected.clear();
    }

    public boolean isEmpty() {
        return mSelected.isEmpty();
    }

    public int getSessionCount() {
        return mSessions.size();
    }

    public Collection<Integer> getSelectSessionIndexes() {
        return mSelected;
    }

    public ArrayList<AvailableBookSessionBean> getSelectedSessionList() {
        ArrayList<AvailableBookSessionBean> list = new ArrayList<>();
        for (int row : mSelected) {
            list.add(mSessions.get(row));
        }
        return list;
    }

    /** The ticked sessions as "09:00~10:00, 10:00~11:00". */
    public String getCurrentSelectSessionsNames() {
        StringBuilder sb = new StringBuilder();
        for (AvailableBookSessionBean s : getSelectedSessionList()) {
            sb.append(sb.length() > 0 ? ", " : "").append(s.getTimeBucket());
        }
        return sb.toString();
    }

    public interface BookClubHandlerCallBack {
        void addSucc(int position, ArrayList<AvailableBookSessionBean> selected);

        void addFail(int position, int code, ArrayList<AvailableBookSessionBean> selected);

        void deleteSucc(int position, ArrayList<AvailableBookSessionBean> selected);

        void deleteFail(int position, int code, ArrayList<AvailableBookSessionBean> selected);

        void showInfoTip(String msg);

        void showInfoTip(int resourceId);
    }
}
