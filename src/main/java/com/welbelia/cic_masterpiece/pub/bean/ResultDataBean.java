/*
 * Serializable holder of three integers (result type, remaining count and bookable quantity),
 * exposed through getters only.
 */
package com.welbelia.cic_masterpiece.pub.bean;

import java.io.Serializable;

public class ResultDataBean implements Serializable{

    int ResultType;
    int RestNum;
    int CanBookQuantity;

    public int getResultType() {
        return ResultType;
    }

    public int getRestNum() {
        return RestNum;
    }

    public int getCanBookQuantity() {
        return CanBookQuantity;
    }
}
