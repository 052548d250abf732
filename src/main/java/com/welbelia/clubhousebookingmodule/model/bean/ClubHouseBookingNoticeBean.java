/*
 * Holds a booking notice's text in two fields and returns one of them.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ClubHouseBookingNoticeBean implements Serializable {

    String Remark;
    String Content;

    /**
     * A non-empty Content wins; a null or empty Content falls back to Remark, which may itself be
     * null.
     */
    public String getRemark() {
        if(!TextUtils.isEmpty(Content))return Content;
        return Remark;
    }

}
