/*
 * Holds one course's detail as read-only values: an id, Chinese and English names and remarks, a
 * plain name and remark, an address, place counts, start and close times and the entry window. All
 * values are strings except the long CourseId. CourseDetailPresenter hands an instance straight to
 * the view's updateCourseDetail.
 */
package com.welbelia.cic_masterpiece.fun.course.model.bean;

import java.io.Serializable;

public class CourseDetailBean  implements Serializable{
    /**
     * This class assigns no field and has no setters, so each getter returns null (or 0 for
     * CourseId) unless the field is set from elsewhere in this package or by reflection.
     */
    String CloseTime;
    /**
     * CountNum and RestNum are strings here, while CourseItemBean stores CountNum as an int.
     */
    String CountNum;
    String RestNum;
    String Address;
    String CourseChiName;
    String CourseChiRemark;
    String CourseEngName;
    String CourseEngRemark;
    String StartTime;
    String EntryEnddate;
    String EntryStartdate;
    long CourseId;
    String CourseName;
    String CourseRemark;

    public long getCourseId() {
        return CourseId;
    }

    public String getCourseChiName() {
        return CourseChiName;
    }

    public String getCourseEngName() {
        return CourseEngName;
    }

    public String getAddress() {
        return Address;
    }

    public String getRestNum() {
        return RestNum;
    }

    public String getCountNum() {
        return CountNum;
    }

    public String getEntryStartdate() {
        return EntryStartdate;
    }

    public String getEntryEnddate() {
        return EntryEnddate;
    }

    public String getCourseChiRemark() {
        return CourseChiRemark;
    }

    public String getCourseEngRemark() {
        return CourseEngRemark;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getCourseRemark() {
        return CourseRemark;
    }
}
