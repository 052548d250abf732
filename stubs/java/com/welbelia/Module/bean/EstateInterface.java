// Stand-in for the maker's Module library (beans): an estate as the modules see it.
package com.welbelia.Module.bean;

import android.os.Parcelable;

import java.util.Locale;

public interface EstateInterface extends Parcelable {
    String getAppEstateId();

    void setAppEstateId(String appEstateId);

    String getEstateCode();

    void setEstateCode(String estateCode);

    String getEstateCss();

    String getEstateName8LanguageMode(Locale languageMode);

    void setEstateName8LanguageMode(Locale languageMode, String estateName);

    long getAppCityId();

    void setAppCityId(long appCityId);

    String getCityName8LanguageMode(Locale languageMode);

    void setCityName8LanguageMode(Locale languageMode, String cityName);

    EstateInterface getEstateInterface();

    void setEstateInterface(EstateInterface estateInterface);
}
