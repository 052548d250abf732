/*
 * Stores an estate id and code and fulfils the estate interface with them, writing both to an
 * Android Parcel so the object can pass between components. The Parcel order is code then id on
 * both write and read. getEstateId4Old and getEstateCode4Old return the same two fields. The city,
 * language-mode name and CSS members return 0 or null, and their setters discard the value.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class ClubHouseEstateBean implements ClubHouseEstateInterface {

    private String mEstateId ;
    private String mEstateCode;

    /**
     * Arguments come id first, code second, the reverse of the order in the Parcel.
     */
    public ClubHouseEstateBean(String estateId, String estateCode) {
        this.mEstateCode = estateCode;
        this.mEstateId = estateId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code goes first and id second; the reading constructor follows the same order, or the
        // two values would come back swapped.
        dest.writeString(this.mEstateCode);
        dest.writeString(this.mEstateId);
    }

    /**
     * Reached through CREATOR when Android rebuilds the object from a Parcel.
     */
    protected ClubHouseEstateBean(Parcel in) {
        this.mEstateCode = in.readString();
        this.mEstateId = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class.
     */
    public static final Parcelable.Creator<ClubHouseEstateBean> CREATOR = new Parcelable.Creator<ClubHouseEstateBean>() {
        @Override
        public ClubHouseEstateBean createFromParcel(Parcel source) {
            return new ClubHouseEstateBean(source);
        }

        @Override
        public ClubHouseEstateBean[] newArray(int size) {
            return new ClubHouseEstateBean[size];
        }
    };

    @Override
    public String getAppEstateId() {
        return mEstateId;
    }

    @Override
    public void setAppEstateId(String appEstateId) {
        mEstateId = appEstateId;
    }

    @Override
    public String getEstateCode() {
        return mEstateCode;
    }

    @Override
    public void setEstateCode(String estateCode) {
        mEstateCode = estateCode;
    }

    /**
     * Reads the same field as getAppEstateId, so setAppEstateId changes both results.
     */
    @Override
    public String getEstateId4Old() {
        return mEstateId;
    }

    @Override
    public String getEstateCode4Old() {
        return mEstateCode;
    }

    /**
     * Always 0, since the setter below stores nothing.
     */
    @Override
    public long getAppCityId() {
        return 0;
    }

    @Override
    public void setAppCityId(long appCityId) {

    }

    @Override
    public String getAppCode4Old() {
        return null;
    }

    @Override
    public String getEstateName8LanguageMode(Locale language) {
        return null;
    }

    @Override
    public void setEstateName8LanguageMode(Locale language, String estateName) {

    }

    @Override
    public String getCityName8LanguageMode(Locale language) {
        return null;
    }

    @Override
    public void setCityName8LanguageMode(Locale language, String cityName) {

    }

    @Override
    public String getEstateCss() {
        return null;
    }
}
