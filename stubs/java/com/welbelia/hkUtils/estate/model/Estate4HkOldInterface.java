// Stand-in for the maker's hkUtils library (estate): an estate with the ids of the old HK back end.
package com.welbelia.hkUtils.estate.model;

import android.os.Parcelable;

import java.util.Locale;

public interface Estate4HkOldInterface extends Parcelable {
    String getAppEstateId();

    void setAppEstateId(String appEstateId);

    String getEstateCode();

    void setEstateCode(String estateCode);

    String getEstateId4Old();

    String getEstateCode4Old();

    String getAppCode4Old();

    long getAppCityId();

    void setAppCityId(long appCityId);

    String getEstateName8LanguageMode(Locale language);

    void setEstateName8LanguageMode(Locale language, String estateName);

    String getCityName8LanguageMode(Locale language);

    void setCityName8LanguageMode(Locale language, String cityName);

    String getEstateCss();
}
