/*
 * A mutable, serializable pair of a name and a telephone string, with a getter and a setter for
 * each.
 */
package com.welbelia.cic_masterpiece.fun.course.model.bean;

import java.io.Serializable;

public class PersonInfo implements Serializable {
    String Name;
    String Tel;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }
}
