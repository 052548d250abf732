/*
 * Serializable entry for one person in BookingRecordListBean's CourseBookPeople list. Its fields
 * are read-only through getters and default to null or 0 when left unset.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.model;

import java.io.Serializable;

public class PersonInfoBean implements Serializable {
    /**
     * UserName : 
     * Status : 1
     * CancelTime : null
     */

    String UserName;
    String Tel;
    int Status;
    String CancelTime;

    public String getUserName() {
        return UserName;
    }

    public int getStatus() {
        return Status;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public String getTel() {
        return Tel;
    }
}
