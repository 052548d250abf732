/*
 * Holds one contact entry: ids, a type string that the adapter matches ("Tel", "Mail", "Address",
 * "Weburl"), and the value to display in ContactName.
 */
package com.welbelia.cic_masterpiece.fun.contact_us.bean;

import java.io.Serializable;

public class ContactItemBean implements Serializable {

        int ContactID;
        String ContactType;
        String ContactClassID;
        String ContactName;

        public int getContactID() {
            return ContactID;
        }

        public String getContactClassID() {
            return ContactClassID;
        }

        public String getContactType() {
            return ContactType;
        }

        public String getContactName() {
            return ContactName;
        }

    }
