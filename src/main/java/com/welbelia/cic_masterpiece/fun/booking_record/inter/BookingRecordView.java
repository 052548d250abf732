/*
 * View contract extending BaseView with one callback that hands the screen a list of booking
 * records.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.inter;

import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.ArrayList;

public interface BookingRecordView extends BaseView {
    void updateBookingRecord(ArrayList<BookingRecordListBean> list);
}
