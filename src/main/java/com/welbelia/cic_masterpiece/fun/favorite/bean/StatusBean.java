/*
 * Serializable pair of an integer id and a validity flag, read through getId and isIsValid.
 */
package com.welbelia.cic_masterpiece.fun.favorite.bean;

import java.io.Serializable;

public class StatusBean implements Serializable {

    private int Id;
    private boolean IsValid;

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsValid(boolean IsValid) {
        this.IsValid = IsValid;
    }

    public int getId() {
        return Id;
    }

    public boolean isIsValid() {
        return IsValid;
    }
}
