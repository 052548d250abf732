/*
 * Holds one facility session slot as fields with getters only: its timeslot id, date, start and
 * close time strings, book type, booked and special flags, code and remark. The one writable field
 * is index, which defaults to 0. getTimeBucket and isCanBook derive display and bookability from
 * the stored fields.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

import org.joda.time.DateTime;

public class AvailableBookSessionBean implements Serializable {

    private long SessionFacilityTimeslotId;
    private int BookType;//1不可訂
    private String SessionDate;
    private boolean IsBooked;
    private String SessionStartTime;
    private String SessionCloseTime;
    private String BookCode;
    private String BookRemark;
    /**
     * 0正常 1特殊
     */
    private boolean IsSpecial;
    /**
     * 允許第一節備註在同一行,(0 不顯示 1 顯示,若日數大於一日, 則只第一日上方顯示）
     */
    private int FirstSection;
    /**
     * 界面用
     */
    private int index = 0;

    public String getSessionDate() {
        return SessionDate;
    }

    public boolean isBooked() {
        return IsBooked;
    }

    public int getBookType() {
        return BookType;
    }

    public String getSessionStartTime() {
        return SessionStartTime;
    }

    public String getSessionCloseTime() {
        return SessionCloseTime;
    }

    public long getSessionFacilityTimeslotId() {
        return SessionFacilityTimeslotId;
    }

    public String getBookCode() {
        return BookCode;
    }

    public String getBookRemark() {
        return BookRemark;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public int getFirstSection() {
        return FirstSection;
    }

    /**
     * Each time string is parsed by Joda as ISO text and shown as hours and minutes in the default
     * time zone, so a start of 09:00 and a close of 10:30 give "09:00~10:30". A non-ISO string
     * throws when parsed.
     */
    public String getTimeBucket() {
        return new DateTime(SessionStartTime).toString("HH:mm") + "~" + new DateTime(SessionCloseTime).toString("HH:mm");
    }

    /**
     * Only a book type of exactly 0 counts as bookable, so 1 and any other code both give false.
     */
    public boolean isCanBook() {
        return BookType == 0;
    }


    public int getIndex() {
        return index;
    }

    /**
     * Not tied to any session data; it only changes the number stored for the screen.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
