/*
 * Carries the outcome of a facility booking request: a result type code, a charge time string, the
 * CanBookQuantity count and a message, all read through getters.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import java.io.Serializable;

public class BookFacilityResultBean implements Serializable {

    int ResultType;
    String ChargeTime;
    long CanBookQuantity;
    String ResultMessage;

    public int getResultType() {
        return ResultType;
    }

    public String getChargeTime() {
        return ChargeTime;
    }

    public long getCanBookQuantity() {
        return CanBookQuantity;
    }

    public String getResultMessage() {
        return ResultMessage;
    }
}
