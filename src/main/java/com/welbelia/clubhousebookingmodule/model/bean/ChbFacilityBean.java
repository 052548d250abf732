/*
 * Describes one clubhouse facility: id, name and image, booking bounds and a daily unit limit,
 * cleaning, booking and opening-time flags, the opening time with its remarks, an image list and a
 * contact phone number. Every field is private, with a getter and no setter or constructor
 * assignment, so values can only be written through reflective field access. The getters return
 * fields unchanged and derive nothing.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

public class ChbFacilityBean implements Serializable {

     private long FacilityId;
     private String FacilityName;
     private String FacilityImage;
     /**
      * A primitive long, so a facility whose value was never written reads as 0.
      */
     private long MaxUnitPerDay;
     private boolean IsNeedClean;
     private String Unit;
     /**
      * Yes 提供預約/傭用設施
      */
     private boolean NeedBook;
     /**
      * Returned as stored; nothing here checks how this bound relates to BookLargerThan.
      */
     private long BookSmallerThan;
     private long BookLargerThan;
     /**
      * Yes 需要開放時間
      */
     private boolean NeedOpenTime;
     private String OpenTime;
     /**
      * 設施開放時間備註
      */
     private String OpenTimeRemark;
     /**
      * 預約/時程備註
      */
     private String ScheduleReamrk;

     /**
      * Held as one String rather than a collection, so any splitting into separate images is left
      * to the caller.
      */
     private String ImageList;
    /**
     * 設施聯絡電話
     */
     private String ContactTel;

    public String getFacilityName() {
        return FacilityName;
    }

    public long getFacilityId() {
        return FacilityId;
    }

    public String getFacilityImage() {
        return FacilityImage;
    }


    public boolean isNeedBook() {
        return NeedBook;
    }

    public long getBookSmallerThan() {
        return BookSmallerThan;
    }

    public long getBookLargerThan() {
        return BookLargerThan;
    }

    public long getMaxUnitPerDay() {
        return MaxUnitPerDay;
    }

    public boolean isNeedClean() {
        return IsNeedClean;
    }

    public String getUnit() {
        return Unit;
    }

    public boolean isNeedOpenTime() {
        return NeedOpenTime;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public String getOpenTimeRemark() {
        return OpenTimeRemark;
    }

    public String getScheduleReamrk() {
        return ScheduleReamrk;
    }


    public String getImageList() {
        return ImageList;
    }

    public String getContactTel() {
        return ContactTel;
    }
}
