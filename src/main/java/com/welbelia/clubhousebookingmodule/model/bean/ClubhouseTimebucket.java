/*
 * Pairs a timebucket id and display string with a book type, code and remark, all set by the
 * constructor and changeable through setters. Unlike most beans in this package, it does not
 * implement Serializable.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

public class ClubhouseTimebucket {

    private long timebucketId;
    private String timebucket;
    private long bookType;
    private String bookCode;
    private String bookRemark;

    /**
     * Stores every argument exactly as given, with no checks, so null strings pass straight
     * through to the getters.
     */
    public ClubhouseTimebucket(long timebucketId, String timebucket, long bookType, String bookCode, String bookRemark) {
        this.timebucketId = timebucketId;
        this.timebucket = timebucket;

        this.bookType = bookType;
        this.bookCode = bookCode;
        this.bookRemark = bookRemark;
    }

    public long getTimebucketId() {
        return timebucketId;
    }

    /**
     * Takes an int that widens into the long field, so ids outside the int range can only be set
     * through the constructor.
     */
    public void setTimebucketId(int timebucketId) {
        this.timebucketId = timebucketId;
    }

    public String getTimebucket() {
        return timebucket;
    }

    public void setTimebucket(String timebucket) {
        this.timebucket = timebucket;
    }

    public long getBookType() {
        return bookType;
    }

    public void setBookType(long bookType) {
        this.bookType = bookType;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getBookRemark() {
        return bookRemark;
    }

    public void setBookRemark(String bookRemark) {
        this.bookRemark = bookRemark;
    }
}
