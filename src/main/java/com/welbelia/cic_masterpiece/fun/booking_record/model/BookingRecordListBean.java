/*
 * Serializable record for one booking row, holding both facility fields and course fields, plus a
 * nested list of people for course bookings. Each field is package-private with a getter and no
 * setter, and nothing in this class assigns them. A field the source leaves out keeps Java's
 * default: null for strings and the list, 0 for numbers.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingRecordListBean implements Serializable {

    /**
     * BookId : 228674712
     * BookType : 1
     * FacilityId : 301440040
     * FacilityName : 室内羽毛球场
     * UseDate : 2021-04-10
     * UseStartTime : 16:00
     * UseEndTime : 16:30
     * BookTime : 2021-04-09 15:55:12
     * Remarks : null
     * AbolishTime : null
     * CurrentTime : 2021-04-09 15:55:12
     * CurrentServerTime : 2021-04-09 15:55:12
     */

    long BookId;
    long FacilityId;
    long BookType;
    String FacilityName;
    /**
     * Dates and times are kept as unparsed text, so ordering or comparing bookings needs the
     * caller to parse them first.
     */
    String UseDate;
    String UseStartTime;
    String UseEndTime;
    String BookTime;
    String Remarks;
    String AbolishTime;
    String CurrentTime;
    String CurrentServerTime;
    /**
     * The course fields from here to CloseTime are absent from the sample above and stay null when
     * the source omits them.
     */
    String CourseName;
    String StartTime;
    String EndTime;
    String Address;
    String CourseRemark;
    int Status;
    String CancelTime;
    /**
     * Serializing the bean also serializes these entries, which works because PersonInfoBean
     * implements Serializable too.
     */
    ArrayList<PersonInfoBean> CourseBookPeople;
    String CloseTime;

    public long getBookId() {
        return BookId;
    }

    public long getFacilityId() {
        return FacilityId;
    }

    public long getBookType() {
        return BookType;
    }

    public String getUseStartTime() {
        return UseStartTime;
    }

    public String getUseEndTime() {
        return UseEndTime;
    }

    public String getUseDate() {
        return UseDate;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getAbolishTime() {
        return AbolishTime;
    }

    public String getBookTime() {
        return BookTime;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getAddress() {
        return Address;
    }

    public String getCourseRemark() {
        return CourseRemark;
    }

    public int getStatus() {
        return Status;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    /**
     * Returns the bean's own list, not a copy, so a caller's changes show up in the bean; it is
     * null when the list was never filled.
     */
    public ArrayList<PersonInfoBean> getCourseBookPeople() {
        return CourseBookPeople;
    }

    public String getCloseTime() {
        return CloseTime;
    }
}
