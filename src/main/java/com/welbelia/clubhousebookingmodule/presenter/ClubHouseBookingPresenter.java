/*
 * Drives a club-house facility booking screen: choosing a date within the facility's allowed
 * window, loading that day's bookable sessions, tracking which sessions the user picks, submitting
 * the booking and adding the booked sessions to the device calendar. initDatePicker has to run
 * first, because it stores the facility bean that the session query, the date range and the
 * booking request all read. Loading sessions builds a BookClubSingleDaySessionHandler that holds
 * the selection; the booking and calendar steps read from it and then clear it. The chosen day is
 * shared as a yyyy-MM-dd string, with "T00:00:00" appended for server calls. Every server
 * subscription is collected in one CompositeSubscription.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.bean.calendar.CalendarEventImpl;
import com.welbelia.Module.bean.calendar.CalendarEventInter;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingDataManager;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.BookFacilityResultBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseBookingView;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityErrorCodeViewUtil;
import com.welbelia.hkUtils.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ClubHouseBookingPresenter extends BasePresenter<ClubHouseBookingView> {
    private String CLUB_CONTACT = "12345678";
    /**
     * Exists only after a non-empty session load, and is replaced on each such load. Methods that
     * call it directly, without a null check, need sessions to have been loaded first.
     */
    private BookClubSingleDaySessionHandler mBookClubSingleDaySessionHandler;
    /**
     * The sessions for mDateToSearch. It is emptied after a booking succeeds and after the
     * calendar insert finishes.
     */
    private ArrayList<AvailableBookSessionBean> mBookSessionBeen;
    private ChbFacilityBean mChbFacilityBean;
    /**
     * Holds the session query and booking subscriptions.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * True shows the date view on showView. initSessions sets it to false, so later showView calls
     * reload sessions instead.
     */
    private boolean mDateOrTimeVisible;
    /**
     * Selected day. The date picker path writes it as yyyy-MM-dd, and the range code also turns
     * slashes into dashes before it is used.
     */
    private String mDateToSearch;
    /**
     * Earliest bookable day as yyyy/MM/dd, set by setDatePickerRange.
     */
    private String mLowerLimitDate;
    /**
     * Latest bookable day as yyyy/MM/dd, set by setDatePickerRange.
     */
    private String mUpperLimitDate;

    public boolean isDateOrTimeVisible() {
        return this.mDateOrTimeVisible;
    }

    public void setDateOrTimeVisible(boolean dateOrTimeVisible) {
        this.mDateOrTimeVisible = dateOrTimeVisible;
    }

    public String getCLUB_CONTACT() {
        return this.CLUB_CONTACT;
    }

    public void setCLUB_CONTACT(String CLUB_CONTACT) {
        this.CLUB_CONTACT = CLUB_CONTACT;
    }

    /**
     * Does nothing until a session load has created the handler.
     */
    public void clearSelectedPositions() {
        BookClubSingleDaySessionHandler bookClubSingleDaySessionHandler = this.mBookClubSingleDaySessionHandler;
        if (bookClubSingleDaySessionHandler != null) {
            bookClubSingleDaySessionHandler.clear();
        }
    }

    public String getUpperLimitDate() {
        return this.mUpperLimitDate;
    }

    public void setUpperLimitDate(String mUpperLimitDate) {
        this.mUpperLimitDate = mUpperLimitDate;
    }

    public String getLowerLimitDate() {
        return this.mLowerLimitDate;
    }

    public void setLowerLimitDate(String mLowerLimitDate) {
        this.mLowerLimitDate = mLowerLimitDate;
    }

    public String getDateToSearch() {
        return this.mDateToSearch;
    }

    public void setDateToSearch(String mDateToSearch) {
        this.mDateToSearch = mDateToSearch;
    }

    public ArrayList<AvailableBookSessionBean> getBookSessionBeen() {
        return this.mBookSessionBeen;
    }

    public void setBookSessionBeen(ArrayList<AvailableBookSessionBean> mBookSessionBeen) {
        this.mBookSessionBeen = mBookSessionBeen;
    }

    /**
     * Reads the handler directly, so it must not be called before a non-empty session load.
     */
    public boolean isSelected8position(int pos) {
        return this.mBookClubSingleDaySessionHandler.isSelected8position(pos);
    }

    public ClubHouseBookingPresenter() {
        this.mBookSessionBeen = new ArrayList<>();
        this.mDateOrTimeVisible = true;
        this.mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Asks for the sessions of mChbFacilityBean on mDateToSearch at midnight. A non-empty result
     * goes to initSessions, which fills the list and hides the date view. It needs initDatePicker
     * to have stored the facility first.
     */
    public void GetAvailableSessionsByDate() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingTimeListUi();
        UserInterface user = ClubHouseMvpModule.getInstance().getUser();
        Subscription config = ClubHouseBookingDataManager.GetAvaliableSessionsByDate(this.mChbFacilityBean.getFacilityId(), this.mDateToSearch + "T00:00:00", user).subscribe(new Action1<ArrayList<AvailableBookSessionBean>>() {
            @Override
            public void call(ArrayList<AvailableBookSessionBean> availableBookSessionBeen) {
                ClubHouseBookingPresenter.this.initSessions(availableBookSessionBeen);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                if (!ClubHouseBookingPresenter.this.isViewAttached()) {
                    return;
                }
                // The empty list is shown before the error is sorted, so each failure below leaves
                // the time list empty whatever message follows.
                ClubHouseBookingPresenter.this.getView().showEmptyTimeListUi();
                // NoSuchElementException ends here with nothing more than the empty list.
                if (t instanceof NoSuchElementException) {
                    return;
                }
                // Shared exception handling takes over first. The checks below run only when it
                // returns false.
                if (ModelSourceExceptionUtils.dealCommonException(t, ClubHouseBookingPresenter.this.getView())) {
                    return;
                }
                if (!(t instanceof ErrorCodeException)) {
                    t.printStackTrace();
                    return;
                }
                RequestStatus stauts = ((ErrorCodeException) t).getRequestStatus();
                // Authority-related status codes are passed to the view handler before the
                // module's own codes are checked.
                if (HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(ClubHouseBookingPresenter.this.getView(), stauts)) {
                    return;
                }
                int errorCode = stauts.getStateCode();
                stauts.getStateMsg();
                // Code 2003 skips the switch and shows nothing beyond the empty list. Code 30001
                // shows the no-time-slot screen, 30002 opens the opening-time remark dialog, and
                // any other code is only printed.
                if (errorCode != 2003) {
                    switch (errorCode) {
                        case 30001:
                            ClubHouseBookingPresenter.this.getView().showEmptyTimeSlotUi();
                            return;
                        case 30002:
                            ClubHouseBookingPresenter.this.getView().showOpenTimeRemarkDialog();
                            return;
                        default:
                            t.printStackTrace();
                            return;
                    }
                }
            }
        });
        this.mCompositeSubscription.add(config);
    }

    /**
     * Each bean gets its position as its index. A fresh handler is then built over the list, which
     * drops any selection made on an earlier load. Last, the flag is set so showView reloads
     * sessions, and the time-bucket list is refreshed.
     */
    private void initSessions(ArrayList<AvailableBookSessionBean> bookSessionBeen) {
        if (!isViewAttached()) {
            return;
        }
        // An empty result returns early after showing the empty list and dropping the previous
        // sessions and selection. The date/time visibility flag stays as it was.
        if (bookSessionBeen.size() <= 0) {
            this.mBookSessionBeen = bookSessionBeen;
            clearSelectedPositions();
            getView().showEmptyTimeListUi();
            return;
        }
        for (int i = 0; i < bookSessionBeen.size(); i++) {
            AvailableBookSessionBean bean = bookSessionBeen.get(i);
            bean.setIndex(i);
        }
        this.mBookSessionBeen = bookSessionBeen;
        this.mBookClubSingleDaySessionHandler = new BookClubSingleDaySessionHandler(bookSessionBeen);
        // The handler reports rejected select and deselect actions through this callback as
        // numeric codes. The callback turns each code into a toast. The success callbacks are left
        // empty, because dealWithTimeBucket refreshes the UI after every action anyway.
        this.mBookClubSingleDaySessionHandler.setCallBack(new BookClubSingleDaySessionHandler.BookClubHandlerCallBack() {
            @Override
            public void addSucc(int postion, ArrayList<AvailableBookSessionBean> listcollect) {
            }

            @Override
            public void addFail(int position, int code, ArrayList<AvailableBookSessionBean> beanList) {
                int messageResource = 0;
                // Codes 1 and 4 give the same already-booked message. Code 8 is formatted at run
                // time with the facility's bookLargerThan value instead of using a fixed string.
                switch (code) {
                    case 1:
                        messageResource = R.string.bookclub_toast_booked;
                        break;
                    case 2:
                        messageResource = R.string.bookclub_toast_fail_no_unbookable;
                        break;
                    case 3:
                        messageResource = R.string.bookclub_toast_fail_out_first_section;
                        break;
                    case 4:
                        messageResource = R.string.bookclub_toast_booked;
                        break;
                    case 6:
                        messageResource = R.string.bookclub_toast_fail_no_continuation;
                        break;
                    case 7:
                        messageResource = R.string.bookclub_toast_need_clean_session;
                        break;
                    case 8: {
                        String msg = SysRes.formatResString(ClubHouseBookingPresenter.this.getContext(), R.string.bookclub_toast_cannot_book, ClubHouseBookingPresenter.this.mChbFacilityBean.getBookLargerThan());
                        ClubHouseBookingPresenter.this.showInfo(msg);
                        return;
                    }
                    case 10:
                        messageResource = R.string.chb_booked_timebucket_reach_upper_limited;
                        break;
                    case 11:
                        messageResource = R.string.chb_have_book;
                        break;
                    default:
                        break;
                }
                ClubHouseBookingPresenter.this.showInfo(messageResource);
            }

            @Override
            public void deleteSucc(int position, ArrayList<AvailableBookSessionBean> beanList) {
            }

            @Override
            public void deleteFail(int position, int code, ArrayList<AvailableBookSessionBean> beanList) {
                int messageResource;
                // This mapping differs from addFail. Code 6 says a middle session cannot be
                // cancelled, code 9 is only handled here, and any code not listed falls back to
                // the unbookable message.
                switch (code) {
                    case 1:
                        messageResource = R.string.bookclub_toast_booked;
                        break;
                    case 3:
                        messageResource = R.string.bookclub_toast_fail_out_first_section;
                        break;
                    case 4:
                        messageResource = R.string.bookclub_toast_booked;
                        break;
                    case 6:
                        messageResource = R.string.bookclub_toast_fail_cancel_middle;
                        break;
                    case 7:
                        messageResource = R.string.bookclub_toast_need_clean_session;
                        break;
                    case 8: {
                        String msg = SysRes.formatResString(ClubHouseBookingPresenter.this.getContext(), R.string.bookclub_toast_cannot_book, ClubHouseBookingPresenter.this.mChbFacilityBean.getBookLargerThan());
                        ClubHouseBookingPresenter.this.showInfo(msg);
                        return;
                    }
                    case 9:
                        messageResource = R.string.bookclub_toast_need_clean_not_same_day;
                        break;
                    default:
                        messageResource = R.string.bookclub_toast_fail_no_unbookable;
                        break;
                }
                ClubHouseBookingPresenter.this.showInfo(messageResource);
            }

            @Override
            public void showInfoTip(String msg) {
                ClubHouseBookingPresenter.this.showInfo(msg);
            }

            @Override
            public void showInfoTip(int resourceId) {
                ClubHouseBookingPresenter.this.showInfo(resourceId);
            }
        });
        setDateOrTimeVisible(false);
        getView().updateTimeBucket();
    }

    /**
     * Before the first non-empty load the date view is shown. After it, each call fetches the
     * sessions again for mDateToSearch.
     */
    public void showView() {
        if (this.mDateOrTimeVisible) {
            getView().showDateView();
        } else {
            GetAvailableSessionsByDate();
        }
    }

    /**
     * Books the given slot and minute lists for one facility and date. The context argument is
     * never read. A modal loading dialog covers the request and is dismissed at the start of both
     * the success and the error callback, before the view-attached check, so it closes even when
     * the view has gone.
     */
    public void BookFacility(Context context, long facilityId, String dateToBook, String timeSlotToBook, String minutesToBook) {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        Subscription js = ClubHouseBookingDataManager.BookFacility(facilityId, dateToBook, timeSlotToBook, ClubHouseMvpModule.getInstance().getUser(), minutesToBook).subscribe(new Action1<BookFacilityResultBean>() {
            @Override
            public void call(BookFacilityResultBean bookFacilityResultBean) {
                String msg;
                ClubHouseBookingPresenter.this.dismissLoadingDialog();
                if (!ClubHouseBookingPresenter.this.isViewAttached()) {
                    return;
                }
                int resultType = bookFacilityResultBean.getResultType();
                String resultMessage = bookFacilityResultBean.getResultMessage();
                // When the module does not use backend messages, each resultType maps to a local
                // string. Otherwise the server's resultMessage is shown.
                if (!ClubHouseMvpModule.getInstance().isUseResultMessageFormBackend()) {
                    switch (resultType) {
                        case 1:
                            // bookSuccessful has to run before the selection is cleared. It builds
                            // its calendar events from the handler's selected sessions, so
                            // clearing first would add none.
                            ClubHouseBookingPresenter.this.bookSuccessful();
                            ClubHouseBookingPresenter.this.clearSelectedPositions();
                            ClubHouseBookingPresenter.this.mBookSessionBeen.clear();
                            // With offline payment the charge time is shown in the success dialog,
                            // and bookSuccess only fires when the user taps the dialog button.
                            // Without it, bookSuccess fires right away beside a plain success
                            // dialog.
                            if (ClubHouseMvpModule.getInstance().isNeedPayOffline()) {
                                String timeText = new DateTime(bookFacilityResultBean.getChargeTime()).toString(ClubHouseBookingPresenter.this.getResourceString(R.string.chb_date_pattern_in_succ_toast));
                                msg = String.format(ClubHouseBookingPresenter.this.getResourceString(R.string.chb_booked_successfully), timeText);
                                ClubHouseBookingPresenter.this.showDialog(msg, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ClubHouseBookingPresenter.this.getView().bookSuccess();
                                    }
                                });
                                break;
                            }
                            ClubHouseBookingPresenter.this.showDialog(ClubHouseBookingPresenter.this.getResourceString(R.string.chb_booked_successfully2));
                            ClubHouseBookingPresenter.this.getView().bookSuccess();
                            break;
                        case 2:
                            ClubHouseBookingPresenter.this.showInfo(R.string.chb_can_not_book);
                            break;
                        case 3:
                            msg = ClubHouseBookingPresenter.this.getView().getResourceString(R.string.chb_booked_timebucket_reach_upper_limited);
                            ClubHouseBookingPresenter.this.showInfo(msg);
                            break;
                        case 4:
                            ClubHouseBookingPresenter.this.showInfo(R.string.chb_no_rebook_canceled_timebucket);
                            break;
                        case 5:
                            ClubHouseBookingPresenter.this.showInfo(R.string.chb_have_book);
                            break;
                        case 6:
                            msg = ClubHouseBookingPresenter.this.getResourceString(R.string.chb_should_book_least_and_most);
                            ClubHouseBookingPresenter.this.showDialog(msg);
                            break;
                        case 7:
                            msg = ClubHouseBookingPresenter.this.getResourceString(R.string.chb_should_one_facility);
                            ClubHouseBookingPresenter.this.showDialog(msg);
                            break;
                        case 8:
                            msg = ClubHouseBookingPresenter.this.getResourceString(R.string.chb_no_more_two_record);
                            ClubHouseBookingPresenter.this.showDialog(msg);
                            break;
                        default:
                            ClubHouseBookingPresenter.this.showInfo(R.string.chb_booked_fail);
                            break;
                    }
                } else {
                    switch (resultType) {
                        case 1:
                            ClubHouseBookingPresenter.this.bookSuccessful();
                            ClubHouseBookingPresenter.this.clearSelectedPositions();
                            ClubHouseBookingPresenter.this.mBookSessionBeen.clear();
                            // A blank or NA success message falls back to the local success
                            // string. bookSuccess is called in either case.
                            if (!SysRes.isNotNAstring(resultMessage)) {
                                ClubHouseBookingPresenter.this.showDialog(ClubHouseBookingPresenter.this.getResourceString(R.string.chb_booked_successfully2));
                            } else {
                                ClubHouseBookingPresenter.this.showDialog(resultMessage);
                            }
                            ClubHouseBookingPresenter.this.getView().bookSuccess();
                            return;
                        default:
                            // Result 6 shows a dialog only when a usable message came back.
                            // Results 7 and 8 always show a dialog with resultMessage. Any other
                            // failure shows a toast, but only when a usable message exists.
                            switch (resultType) {
                                case 6:
                                    if (SysRes.isNotNAstring(resultMessage)) {
                                        ClubHouseBookingPresenter.this.showDialog(resultMessage);
                                        return;
                                    }
                                    return;
                                case 7:
                                case 8:
                                    ClubHouseBookingPresenter.this.showDialog(resultMessage);
                                    return;
                                default:
                                    if (SysRes.isNotNAstring(resultMessage)) {
                                        ClubHouseBookingPresenter.this.showInfo(resultMessage);
                                        return;
                                    }
                                    return;
                            }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ClubHouseBookingPresenter.this.dismissLoadingDialog();
                if (!ClubHouseBookingPresenter.this.isViewAttached()) {
                    return;
                }
                if (throwable instanceof NoSuchElementException) {
                    return;
                }
                if (ModelSourceExceptionUtils.dealCommonException(throwable, ClubHouseBookingPresenter.this.getView())) {
                    return;
                }
                if (!(throwable instanceof ErrorCodeException)) {
                    throwable.printStackTrace();
                    return;
                }
                // After common and authority errors have been handled, every remaining status code
                // gives the same generic failed-to-load toast. The code and message values read
                // below are not used.
                RequestStatus stauts = ((ErrorCodeException) throwable).getRequestStatus();
                if (HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(ClubHouseBookingPresenter.this.getView(), stauts)) {
                    return;
                }
                stauts.getStateCode();
                stauts.getStateMsg();
                String str = ClubHouseBookingPresenter.this.getView().getResourceString(R.string.util_toast_failed_get_data);
                ClubHouseBookingPresenter.this.getView().showInfo(str);
                throwable.printStackTrace();
            }
        });
        this.mCompositeSubscription.add(js);
    }

    /**
     * Turns each selected session into a calendar event titled " [ app label ] facility name",
     * using the session's start and close times parsed by Joda DateTime. Both the success and the
     * error callback of the insert clear the selection and the session list, so the screen resets
     * even when the calendar write fails.
     */
    public void bookSuccessful() {
        ArrayList<AvailableBookSessionBean> sucSessions = this.mBookClubSingleDaySessionHandler.getSelectedSessionList();
        ArrayList<CalendarEventInter> beens = new ArrayList<>();
        Iterator<AvailableBookSessionBean> it = sucSessions.iterator();
        while (it.hasNext()) {
            AvailableBookSessionBean sup = it.next();
            String start = sup.getSessionStartTime();
            String end = sup.getSessionCloseTime();
            String title = " [ " + getResourceString(getContext().getApplicationInfo().labelRes) + " ] " + this.mChbFacilityBean.getFacilityName();
            DateTime startDate = new DateTime(start);
            DateTime endDate = new DateTime(end);
            beens.add(new CalendarEventImpl(title, startDate, endDate, "", "", 10, false));
        }
        getView().insertCalendarEvent(beens).subscribe(new Action1<ArrayList<Long>>() {
            @Override
            public void call(ArrayList<Long> arrayList) {
                ClubHouseBookingPresenter.this.clearSelectedPositions();
                ClubHouseBookingPresenter.this.mBookSessionBeen.clear();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                ClubHouseBookingPresenter.this.clearSelectedPositions();
                ClubHouseBookingPresenter.this.mBookSessionBeen.clear();
            }
        });
    }

    /**
     * Stores the facility that every later call relies on, gives the picker today's date, and then
     * works out the bookable range. The Calendar fields 1, 2 and 5 are YEAR, MONTH and
     * DAY_OF_MONTH, with MONTH counted from 0.
     */
    public void initDatePicker(ChbFacilityBean bean) {
        this.mChbFacilityBean = bean;
        Calendar now = Calendar.getInstance();
        int year = now.get(1);
        int month = now.get(2);
        int day = now.get(5);
        getView().returnDateForDatePicker(year, month, day);
        setDatePickerRange(year, month, day, now);
    }

    /**
     * Joins mDateToSearch and an HH:mm start into a local date-time with zero seconds, e.g.
     * "09:30" becomes mDateToSearch + "T09:30:00".
     */
    private String stringDate(String sessionTimeStart) {
        return this.mDateToSearch + "T" + sessionTimeStart + ":00";
    }

    /**
     * Clears the data manager's cached facility data.
     */
    public void clearCache() {
        ClubHouseBookingDataManager.destroyFacilityDataCache();
    }

    public String[] getWeekDays() {
        return getView().getResources().getStringArray(R.array.club_house_week_days);
    }

    /**
     * Shows the handler's selected session names, or a single space when nothing is selected. It
     * does nothing before a session load.
     */
    public void updateSelectedBucket() {
        if (this.mBookClubSingleDaySessionHandler == null) {
            return;
        }
        if (this.mBookClubSingleDaySessionHandler.getSelectSessionIndexes().size() > 0) {
            String sessionText = this.mBookClubSingleDaySessionHandler.getCurrentSelectSessionsNames();
            getView().updateSelectedUi(sessionText);
            return;
        }
        getView().updateSelectedUi(" ");
    }

    /**
     * The handler decides whether tapping the given position adds or removes a session, using this
     * presenter and the facility's limits, and reports refusals through the callback set in
     * initSessions. The list and the selected-names text are then refreshed.
     */
    public void dealWithTimeBucket(int position, boolean isOnCheck) {
        if (!isViewAttached() || this.mBookClubSingleDaySessionHandler == null) {
            return;
        }
        BookClubSingleDaySessionHandler bookClubSingleDaySessionHandler = this.mBookClubSingleDaySessionHandler;
        if (bookClubSingleDaySessionHandler != null) {
            bookClubSingleDaySessionHandler.dealSession(this, this.mChbFacilityBean, position);
        }
        getView().updateTimeBucket();
        updateSelectedBucket();
    }

    /**
     * With at least one session selected, the handler's booking-code list and hold-time list
     * become the slot and minute arguments for the chosen day at midnight. With none selected, a
     * prompt to pick a time bucket is shown. The context is passed on to BookFacility without
     * being used.
     */
    public void bookFacility(Context context) {
        if (this.mBookClubSingleDaySessionHandler == null) {
            return;
        }
        if (this.mBookClubSingleDaySessionHandler.getSelectSessionIndexes().size() != 0) {
            String timeSlotToBook = this.mBookClubSingleDaySessionHandler.getBookCodeList();
            String minutesToBook = this.mBookClubSingleDaySessionHandler.getHoldTimeList(this.mChbFacilityBean);
            BookFacility(context, this.mChbFacilityBean.getFacilityId(), this.mDateToSearch + "T00:00:00", timeSlotToBook, minutesToBook);
            return;
        }
        getView().showInfo(getView().getResourceString(R.string.chb_choose_timebucket));
    }

    /**
     * Resets the picker and the selected date to the earliest bookable day. mLowerLimitDate is
     * parsed as yyyy/MM/dd, and its dashed form becomes mDateToSearch.
     */
    public void caculateDate() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = sdf.parse(this.mLowerLimitDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        now.setTime(date);
        getView().returnDateForDatePicker(now.get(1), now.get(2), now.get(5));
        this.mDateToSearch = this.mLowerLimitDate.replace("/", "-");
        String date2 = setSpecifyDate(this.mDateToSearch, now);
        getView().showSelectDate(date2);
    }

    /**
     * The window runs from today plus bookLargerThan days to today plus bookSmallerThan days. For
     * example, values 1 and 7 allow tomorrow through a week from today. The year, month and day
     * arguments are not read. Both limits are kept with slashes and converted to dashes before
     * Joda parses them. The tip text wraps both dates in b tags.
     */
    public void setDatePickerRange(int year, int month, int day, Calendar now) {
        new SimpleDateFormat("yyyy/MM/dd");
        DateTime dateTime = DateTime.now().plusDays((int) this.mChbFacilityBean.getBookSmallerThan());
        setUpperLimitDate(dateTime.toString("yyyy/MM/dd"));
        DateTime dateTime2 = DateTime.now().plusDays((int) this.mChbFacilityBean.getBookLargerThan());
        setLowerLimitDate(dateTime2.toString("yyyy/MM/dd"));
        if (dateTime2 != null) {
            getView().setDatePickerMinDate(dateTime2.getMillis());
        }
        if (dateTime != null) {
            getView().setDatePickerMaxDate(dateTime.getMillis());
        }
        String p3 = getResourceString(R.string.chb_date_time_pattern);
        String minTimeNew = new DateTime(this.mLowerLimitDate.replace("/", "-")).toString(p3);
        String maxTimeNew = new DateTime(this.mUpperLimitDate.replace("/", "-")).toString(p3);
        String remindTip = String.format(getView().getResourceString(R.string.chb_reserve_timebucket), "<b>" + minTimeNew + "</b>", "<b>" + maxTimeNew + "</b>");
        // The first time through, the selected day defaults to the earliest bookable day,
        // normalized to dashes like the other paths.
        if (this.mDateToSearch == null) {
            this.mDateToSearch = this.mLowerLimitDate;
        }
        if (this.mDateToSearch.contains("/")) {
            this.mDateToSearch = this.mDateToSearch.replace("/", "-");
        }
        String todayDate = setSpecifyDate(this.mDateToSearch, now);
        getView().updateBookTips(remindTip, todayDate);
    }

    /**
     * Despite its name, this records the picked day as mDateToSearch in yyyy-MM-dd form and shows
     * it formatted, then resets the selection display. The month arrives counted from 0, as from
     * the picker. For example, month 2 and day 7 become "03" and "07".
     */
    public void getDayOfWeekByDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (this.mBookClubSingleDaySessionHandler != null) {
            this.mBookClubSingleDaySessionHandler.clear();
        }
        String monthT = getSpecifyFormatDate(month, true);
        String dayT = getSpecifyFormatDate(day, false);
        StringBuilder dateSb = new StringBuilder();
        dateSb.append(year);
        dateSb.append('-');
        dateSb.append(monthT);
        dateSb.append('-');
        dateSb.append(dayT);
        String showDate = setSpecifyDate(dateSb.toString(), calendar);
        this.mDateToSearch = dateSb.toString();
        getView().showSelectDate(showDate);
        clearSelectedPositions();
        updateSelectedBucket();
    }

    /**
     * Adds one when increase is set, to turn a zero-based month into a calendar month. Values up
     * to 9 get a leading zero: 0 with increase gives "01", and 12 without it gives "12".
     */
    private String getSpecifyFormatDate(int num, boolean increase) {
        if (increase) {
            num++;
        }
        return num <= 9 ? "0" + num : Integer.toString(num);
    }

    /**
     * Formats a yyyy-MM-dd or yyyy/MM/dd day with the select-date pattern and the module's
     * language mode. Slashes are swapped for dashes because DateTime parses only the dashed form
     * here. The Calendar argument is not read.
     */
    private String setSpecifyDate(String todayDate, Calendar now) {
        String p3 = getResourceString(R.string.chb_select_date_pattern);
        if (todayDate.contains("/")) {
            return new DateTime(todayDate.replace("/", "-")).toString(p3, ClubHouseMvpModule.getInstance().getLanguageMode());
        }
        return new DateTime(todayDate).toString(p3, ClubHouseMvpModule.getInstance().getLanguageMode());
    }
}
