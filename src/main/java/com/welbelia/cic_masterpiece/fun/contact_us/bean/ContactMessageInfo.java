/*
 * Mutable holder of the four contact values for one group, one string per kind. The adapter builds
 * one per row, uses empty strings for kinds the group lacks, and hides any line whose value is
 * empty.
 */
package com.welbelia.cic_masterpiece.fun.contact_us.bean;

public class ContactMessageInfo {
    String Phone;
    String Mail;
    String WebUrl;
    String Address;

    public ContactMessageInfo(String phone, String mail, String webUrl, String address) {
        Phone = phone;
        Mail = mail;
        WebUrl = webUrl;
        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getMail() {
        return Mail;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
