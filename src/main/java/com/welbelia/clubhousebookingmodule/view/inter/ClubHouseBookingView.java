/*
 * Callbacks for the booking screen, covering date selection, time slot listing, booking tips and
 * the booking result, with calendar events and authority failures coming from the inherited
 * interfaces.
 */
package com.welbelia.clubhousebookingmodule.view.inter;

import android.content.res.Resources;

import com.welbelia.Module.moduleImpl.view.inter.CalendarEventView;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

import java.util.ArrayList;

public interface ClubHouseBookingView
        extends HkBadAuthorityHandlerView, CalendarEventView {

    Resources getResources();

    void updateSelectedUi(String pSelected);

    void updateBookTips(String pTitle, String pContent);

    void updateTimeBucket();

    void showEmptyTimeSlotUi();

    void showOpenTimeRemarkDialog();

    void showSelectDate(String pSelectDate);

    /**
     * The picker's allowed range is set by two separate calls, one for each bound, both given as
     * long values.
     */
    void setDatePickerMaxDate(long pMaxDate);

    void setDatePickerMinDate(long pMinDate);

    void bookSuccess();

    void showEmptyTimeListUi();

    void showLoadingTimeListUi();

    /**
     * Success receives the booked facility together with the list of sessions that were booked.
     */
    void showBookSuccUi(ChbFacilityBean pChbFacilityBean,
                        ArrayList<AvailableBookSessionBean> pAvailableBookSessionBean);

    void showDateView();

    /**
     * Hands a year, month and day back to the date picker as three separate ints.
     */
    void returnDateForDatePicker(int pOriginYear, int pOriginMonth, int pOriginDayOfMonth);
}
