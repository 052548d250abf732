/*
 * Holds only an integer result code with a getter, the same shape as CancelBookingResultBean.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

public class ResultDataBean implements Serializable {

    int ResultType;

    public int getResultType() {
        return ResultType;
    }

}
