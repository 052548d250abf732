/*
 * One contact group: its id, the name the adapter shows as the row heading, and the list of
 * contact items sorted into lines.
 */
package com.welbelia.cic_masterpiece.fun.contact_us.bean;

import java.util.ArrayList;

public class ContactUsInfo {

    int ContactClassID;
    String ContactClassName;
    ArrayList<ContactItemBean> Contact;

    public int getContactClassID() {
        return ContactClassID;
    }

    public String getContactClassName() {
        return ContactClassName;
    }

    public ArrayList<ContactItemBean> getContact() {
        return Contact;
    }
}
