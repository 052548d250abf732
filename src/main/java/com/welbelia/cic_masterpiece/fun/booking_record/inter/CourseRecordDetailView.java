/*
 * Callback contract that delivers course-booking detail records; unlike BookingRecordView, it does
 * not extend BaseView.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.inter;

import com.welbelia.cic_masterpiece.fun.booking_record.model.CourseRecordDetailBean;

import java.util.ArrayList;

public interface CourseRecordDetailView {
    void updateCourseDetail(ArrayList<CourseRecordDetailBean> listInfo);
}
