/*
 * Serializable detail record for one course booking, read through getters only. The class never
 * assigns its package-private fields, so missing values fall back to null, 0 or false. Per the
 * sample above, UseStartTime and UseEndTime hold day values, StartTime and EndTime hold clock
 * times, and UseDate is an already formatted display label. In BookingRecordListBean, by contrast,
 * UseStartTime is a clock time.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.model;

import java.io.Serializable;

public class CourseRecordDetailBean implements Serializable {


    /**
     * BookId : 228684033
     * UserId : 
     * BookPerson : 4
     * BookNum : 4
     * BookSuccessNum : 1
     * CourseId : 70949458
     * GroupId : 0
     * UseStartTime : 2021-04-16
     * UseEndTime : 2021-04-16
     * StartTime : 18:30
     * EndTime : 19:30
     * UseDate : 周五 04-16 第1班 18:30-19:30
     * Day : 周五 04-16
     * Valid : true
     * SelectType : 0
     * Address : 離岸單車2F 單車訓練場
     * CourseChiName : 單車新手班
     * CourseEngName : ??????????
     * CourseRemark : 所需要裝：機車頭盔, 人車間防護墊
     * UserChiName : 
     * UserEngName : 
     * ResidentCard : 
     * BookRemark : 
     * BookTime : 2021-04-11 15:45:13
     * BookPersonList : 
     */

    long BookId;
    /**
     * UserId is text, while BookId, CourseId and GroupId are longs; the sample's GroupId is 0.
     */
    String UserId;
    /**
     * The counts are kept as longs. The sample shows BookPerson and BookNum at 4 and
     * BookSuccessNum at 1, so the success count can be lower than the booked count.
     */
    long BookPerson;
    long BookNum;
    long BookSuccessNum;
    long CourseId;
    long GroupId;
    String UseStartTime;
    String UseEndTime;
    String StartTime;
    String EndTime;
    String UseDate;
    String Day;
    /**
     * When the source omits this flag, it stays false, and isValid() returns false.
     */
    boolean Valid;
    int SelectType;
    String Address;
    String CourseChiName;
    String CourseEngName;
    String CourseRemark;
    String UserChiName;
    String UserEngName;
    String ResidentCard;
    String BookRemark;
    String BookTime;
    /**
     * A plain String here, not a parsed list like CourseBookPeople in BookingRecordListBean, so
     * any structure in it has to be parsed by the caller.
     */
    String BookPersonList;

    public long getBookPerson() {
        return BookPerson;
    }

    public String getBookTime() {
        return BookTime;
    }

    public String getResidentCard() {
        return ResidentCard;
    }

    public long getBookId() {
        return BookId;
    }

    public long getBookNum() {
        return BookNum;
    }

    public String getDay() {
        return Day;
    }

    public long getGroupId() {
        return GroupId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getBookRemark() {
        return BookRemark;
    }

    public String getUseDate() {
        return UseDate;
    }

    public String getUserEngName() {
        return UserEngName;
    }

    public String getUseEndTime() {
        return UseEndTime;
    }

    public long getCourseId() {
        return CourseId;
    }

    public int getSelectType() {
        return SelectType;
    }

    public String getCourseRemark() {
        return CourseRemark;
    }

    public String getUseStartTime() {
        return UseStartTime;
    }

    public String getCourseChiName() {
        return CourseChiName;
    }

    public String getAddress() {
        return Address;
    }

    public long getBookSuccessNum() {
        return BookSuccessNum;
    }

    public boolean isValid() {
        return Valid;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getUserChiName() {
        return UserChiName;
    }

    public String getCourseEngName() {
        return CourseEngName;
    }

    public String getBookPersonList() {
        return BookPersonList;
    }

    public String getStartTime() {
        return StartTime;
    }
}
