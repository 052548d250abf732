/*
 * Checks BookClubSingleDaySessionHandler without any UI: sessions and facilities are built from
 * JSON with Gson, and each dealSession call stands for a tap on a row. The callback writes every
 * outcome into mCalls as "add n", "fail n: code", "delete n" or "delete fail n: code", so a test
 * compares the whole sequence of taps as one string. JUnit creates a new instance for each test,
 * so mCalls starts empty every time.
 */
package club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.BookClubSingleDaySessionHandler;

import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.ArrayList;

/** The rules by which a day's sessions are ticked and taken off, with the codes the booking page turns into toasts. */
public class SessionRulesTest {
    /**
     * The day is two days ahead: a BookLargerThan of 1 allows it, while 3 refuses it with code 8.
     */
    private static final String DAY = LocalDate.now().plusDays(2).toString();
    private final ArrayList<String> mCalls = new ArrayList<>();

    @Test
    public void neighbouringFreeSessionsAreTickedAndBookedTogether() {
        BookClubSingleDaySessionHandler h = handler(free(9), free(10), free(11));
        // Row 1 is ticked before row 0, which shows that a session may be added on either side of
        // the current selection.
        h.dealSession(null, facility(0, false, 1), 1);
        h.dealSession(null, facility(0, false, 1), 0);
        assertEquals("[add 1, add 0]", mCalls.toString());
        assertEquals("B9,B10", h.getBookCodeList());
        // Each one-hour session is held for 60 minutes, and the values are joined with commas.
        assertEquals("60,60", h.getHoldTimeList(facility(0, false, 1)));
        assertEquals("09:00~10:00, 10:00~11:00", h.getCurrentSelectSessionsNames());
    }

    @Test
    public void aBookedSessionIsRefused() {
        // A session already booked, with book type 3, is refused with code 1.
        assertEquals("[fail 0: 1]", tick(facility(0, false, 1), 0, session(9, 3, true, 0)));
    }

    @Test
    public void aSessionTakenForCleaningIsRefused() {
        // Book type 4 marks cleaning and is refused with code 4.
        assertEquals("[fail 0: 4]", tick(facility(0, false, 1), 0, session(9, 4, false, 0)));
    }

    @Test
    public void aLockedSessionIsRefused() {
        // Book type 1 is refused with code 2.
        assertEquals("[fail 0: 2]", tick(facility(0, false, 1), 0, session(9, 1, false, 0)));
    }

    @Test
    public void aDayNearerThanBookLargerThanIsRefused() {
        assertEquals("[fail 0: 8]", tick(facility(0, false, 3), 0, free(9)));
    }

    @Test
    public void noMoreThanMaxUnitPerDaySessions() {
        // With MaxUnitPerDay of 2, the third tick fails with code 10.
        assertEquals("[add 0, add 1, fail 2: 10]", tick(facility(2, false, 1), 0, free(9), free(10), free(11)));
    }

    @Test
    public void aSessionApartFromTheTickedOnesIsRefused() {
        BookClubSingleDaySessionHandler h = handler(free(9), free(10), free(11));
        h.dealSession(null, facility(0, false, 1), 0);
        h.dealSession(null, facility(0, false, 1), 2);
        // Row 2 is not next to the ticked row 0, so it is refused with code 6.
        assertEquals("[add 0, fail 2: 6]", mCalls.toString());
    }

    @Test
    public void theTickedSessionsStayInOneSection() {
        // Rows 0 and 2 each have FirstSection set, so row 2 starts a new section and cannot join
        // row 1. It is refused with code 3.
        BookClubSingleDaySessionHandler h = handler(session(9, 0, false, 1), free(10), session(11, 0, false, 1));
        h.dealSession(null, facility(0, false, 1), 1);
        h.dealSession(null, facility(0, false, 1), 2);
        assertEquals("[add 1, fail 2: 3]", mCalls.toString());
    }

    @Test
    public void aFacilityCleanedAfterUseNeedsTheNextSessionFree() {
        // For a facility that needs cleaning, ticking row 1 needs row 2 to be free as well. Row 2
        // is booked, so the tick fails with code 7.
        BookClubSingleDaySessionHandler h = handler(free(9), free(10), session(11, 3, true, 0));
        h.dealSession(null, facility(0, true, 1), 0);
        h.dealSession(null, facility(0, true, 1), 1);
        assertEquals("[add 0, fail 1: 7]", mCalls.toString());
    }

    @Test
    public void onlyAnEndOfTheTickedSessionsIsTakenOff() {
        BookClubSingleDaySessionHandler h = handler(free(9), free(10), free(11));
        // Tapping a ticked row takes it off. Row 1 sits in the middle of rows 0 to 2 and fails
        // with code 6. Row 2 is then removed, after which row 1 is an end and can be removed too,
        // leaving only row 0.
        for (int row : new int[]{0, 1, 2, 1, 2, 1}) {
            h.dealSession(null, facility(0, false, 1), row);
        }
        assertEquals("[add 0, add 1, add 2, delete fail 1: 6, delete 2, delete 1]", mCalls.toString());
        assertTrue(h.isSelected8position(0));
        assertFalse(h.isSelected8position(1));
    }

    // ---------------------------------------------------------------------------------------------

    private String tick(ChbFacilityBean facility, int first, AvailableBookSessionBean... sessions) {
        BookClubSingleDaySessionHandler h = handler(sessions);
        // Each row from first to the last is tapped once, in order.
        for (int row = first; row < sessions.length; row++) {
            h.dealSession(null, facility, row);
        }
        return mCalls.toString();
    }

    private BookClubSingleDaySessionHandler handler(AvailableBookSessionBean... sessions) {
        ArrayList<AvailableBookSessionBean> list = new ArrayList<>();
        for (AvailableBookSessionBean s : sessions) {
            list.add(s);
        }
        // The handler works on the list it is given, and the callback only records outcomes. Info
        // tips are ignored.
        BookClubSingleDaySessionHandler h = new BookClubSingleDaySessionHandler(list);
        h.setCallBack(new BookClubSingleDaySessionHandler.BookClubHandlerCallBack() {
            @Override
            public void addSucc(int position, ArrayList<AvailableBookSessionBean> selected) {
                mCalls.add("add " + position);
            }

            @Override
            public void addFail(int position, int code, ArrayList<AvailableBookSessionBean> selected) {
                mCalls.add("fail " + position + ": " + code);
            }

            @Override
            public void deleteSucc(int position, ArrayList<AvailableBookSessionBean> selected) {
                mCalls.add("delete " + position);
            }

            @Override
            public void deleteFail(int position, int code, ArrayList<AvailableBookSessionBean> selected) {
                mCalls.add("delete fail " + position + ": " + code);
            }

            @Override
            public void showInfoTip(String msg) {
            }

            @Override
            public void showInfoTip(int resourceId) {
            }
        });
        return h;
    }

    private static AvailableBookSessionBean free(int hour) {
        return session(hour, 0, false, 0);
    }

    private static AvailableBookSessionBean session(int hour, int bookType, boolean booked, int firstSection) {
        // For example, session(9, 0, false, 0) gives BookCode B9, running 09:00 to 10:00 on DAY.
        // Hours are zero-padded to two digits.
        return new Gson().fromJson(String.format("{\"BookType\":%d,\"IsBooked\":%b,\"FirstSection\":%d,\"BookCode\":\"B%d\","
                        + "\"SessionStartTime\":\"%sT%02d:00:00\",\"SessionCloseTime\":\"%sT%02d:00:00\"}",
                bookType, booked, firstSection, hour, DAY, hour, DAY, hour + 1), AvailableBookSessionBean.class);
    }

    private static ChbFacilityBean facility(int maxUnitPerDay, boolean needClean, int bookLargerThan) {
        // BookSmallerThan is fixed at 7, so the two-day-ahead DAY always falls below that upper
        // bound.
        return new Gson().fromJson(String.format("{\"MaxUnitPerDay\":%d,\"IsNeedClean\":%b,\"BookLargerThan\":%d,\"BookSmallerThan\":7}",
                maxUnitPerDay, needClean, bookLargerThan), ChbFacilityBean.class);
    }
}
