/*
 * Describes one booking record with payment details. It keeps every field of BookingRecordListBean
 * and adds a Valid flag, a charge amount and charge time, paid and invoice-valid flags, and the
 * latest pay type. All fields are package-private, with getters only and no constructor
 * assignment. Times and the charge amount stay strings.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

public class RecordListItem implements Serializable {


    long BookId;
    long FacilityId;
    long BookType;
    String UseStartTime;
    String UseEndTime;
    boolean Valid;
    String UseDate;
    String FacilityName;
    /**
     * Kept as text, so arithmetic on the amount needs the caller to parse it.
     */
    String ChargeAmount;
    String ChargeTime;
    boolean IsPaid;
    boolean InvoiceValid;
    String Remarks;
    /**
     * An int, while the booking and facility ids and BookType here are longs.
     */
    int Status;
    String AbolishTime;
    String BookTime;
    String CurrentTime;
    /**
     * 最近發票繳款類別 0 或空字串表示是預付訂金, 1表示是使用費
     */
    long LatestPayType;

    /**
     * The field is a primitive long, so a record that never had it written reads as 0.
     */
    public long getLatestPayType() {
        return LatestPayType;
    }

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

    public boolean isValid() {
        return Valid;
    }

    public String getUseDate() {
        return UseDate;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public String getChargeAmount() {
        return ChargeAmount;
    }

    public String getChargeTime() {
        return ChargeTime;
    }

    public boolean isPaid() {
        return IsPaid;
    }

    public boolean isInvoiceValid() {
        return InvoiceValid;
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
