// Stand-in for the maker's hkUtils library (estate): one estate of the estate list.
package com.welbelia.hkUtils.estate.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.bean.EstateInterface;

import java.util.Locale;

/** Field names are the back end's (and EstateBean's) JSON keys, so a Gson copy keeps them. */
public class EstateInfosBean implements EstateInterface {
    private String AppEstateId;
    private String EstateId;
    private String EstateCode;
    private String Name;
    private String EstateCss;
    private long AppCityId;
    private String CityName;

    @Override
    public String getAppEstateId() {
        return AppEstateId;
    }

    @Override
    public void setAppEstateId(String appEstateId) {
        AppEstateId = appEstateId;
    }

    @Override
    public String getEstateCode() {
        return EstateCode;
    }

    @Override
    public void setEstateCode(String estateCode) {
        EstateCode = estateCode;
    }

    @Override
    public String getEstateCss() {
        return EstateCss;
    }

    @Override
    public String getEstateName8LanguageMode(Locale languageMode) {
        return Name;
    }

    @Override
    public void setEstateName8LanguageMode(Locale languageMode, String estateName) {
        Name = estateName;
    }

    @Override
    public long getAppCityId() {
        return AppCityId;
    }

    @Override
    public void setAppCityId(long appCityId) {
        AppCityId = appCityId;
    }

    @Override
    public String getCityName8LanguageMode(Locale languageMode) {
        return CityName;
    }

    @Override
    public void setCityName8LanguageMode(Locale languageMode, String cityName) {
        CityName = cityName;
    }

    @Override
    public EstateInterface getEstateInterface() {
        return this;
    }

    @Override
    public void setEstateInterface(EstateInterface estate) {
        AppEstateId = estate.getAppEstateId();
        EstateCode = estate.getEstateCode();
        EstateCss = estate.getEstateCss();
        AppCityId = estate.getAppCityId();
    }

    public EstateInfosBean() {
    }

    protected EstateInfosBean(Parcel in) {
        AppEstateId = in.readString();
        EstateId = in.readString();
        EstateCode = in.readString();
        Name = in.readString();
        EstateCss = in.readString();
        AppCityId = in.readLong();
        CityName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AppEstateId);
        dest.writeString(EstateId);
        dest.writeString(EstateCode);
        dest.writeString(Name);
        dest.writeString(EstateCss);
        dest.writeLong(AppCityId);
        dest.writeString(CityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EstateInfosBean> CREATOR = new Parcelable.Creator<EstateInfosBean>() {
        @Override
        public EstateInfosBean createFromParcel(Parcel source) {
            return new EstateInfosBean(source);
        }

        @Override
        public EstateInfosBean[] newArray(int size) {
            return new EstateInfosBean[size];
        }
    };
}
