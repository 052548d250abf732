/*
 * Holds one entry of the course list, which CoursePresenter passes on inside an ArrayList to
 * CourseListView.updateCourseNameList. Besides the shared course fields it carries
 * CanBookQuantity, CurrentTime and Status, and it is Serializable with getters only.
 */
package com.welbelia.cic_masterpiece.fun.course.model.bean;

import java.io.Serializable;

public class CourseItemBean  implements Serializable{
    long CourseId;
    String StartTime;
    String CloseTime;
    String RestNum;
    String EntryStartdate;
    String EntryEnddate;
    String CourseName;
    String Address;
    /**
     * CountNum, CanBookQuantity and Status are ints, so an unassigned one reads as 0 rather than
     * null, while RestNum stays a string.
     */
    int CountNum;
    int CanBookQuantity;
    String CourseRemark;
    String CurrentTime;
    int Status;

    public long getCourseId() {
        return CourseId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public String getRestNum() {
        return RestNum;
    }

    public String getEntryStartdate() {
        return EntryStartdate;
    }

    public String getEntryEnddate() {
        return EntryEnddate;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getAddress() {
        return Address;
    }

    public int getCountNum() {
        return CountNum;
    }

    public int getCanBookQuantity() {
        return CanBookQuantity;
    }

    public String getCourseRemark() {
        return CourseRemark;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public int getStatus() {
        return Status;
    }
}
