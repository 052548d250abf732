/*
 * Wraps the single integer result code of a booking cancellation, readable only through its
 * getter.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

public class CancelBookingResultBean implements Serializable {

    int ResultType;

    public int getResultType() {
        return ResultType;
    }
}
