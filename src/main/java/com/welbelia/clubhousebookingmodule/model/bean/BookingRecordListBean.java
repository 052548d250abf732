/*
 * Describes one booking record through package-private fields with getters only: booking and
 * facility ids, a type and status code, the use date, start and end times, facility name, remarks,
 * and abolish, booking and current time strings. No constructor or setter assigns the fields, and
 * every time stays as unparsed text, so callers convert them.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

public class BookingRecordListBean implements Serializable {

    long BookId;
    long FacilityId;
    /**
     * Held as a long here, while AvailableBookSessionBean holds its book type as an int.
     */
    long BookType;
    String UseStartTime;
    String UseEndTime;
    String UseDate;
    String FacilityName;
    String Remarks;
    int Status;
    String AbolishTime;
    String BookTime;
    String CurrentTime;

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

    public int getStatus() {
        return Status;
    }
}
