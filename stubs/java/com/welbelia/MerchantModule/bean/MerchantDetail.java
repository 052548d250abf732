// Stand-in for the maker's MerchantModule library (beans): one merchant's detail page data.
package com.welbelia.MerchantModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.util.Locale;

public class MerchantDetail {
    private long ShopId;
    private String UserId;
    private String ChiName;
    private String EngName;
    private String SimChiName;
    private String ChiAdd;
    private String EngAdd;
    private String SimChiAdd;
    private String ChiCaption;
    private String EngCaption;
    private String SimChiCaption;
    private String ChiDescription;
    private String EngDescription;
    private String SimChiDescription;
    private String LocationAxis;
    private String MenuWebLink;
    private String ShopIconPath;
    private boolean IsOnlineCall;

    private static String choose(Locale languageMode, String simChi, String chi, String eng) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, simChi, chi, eng, eng);
    }

    public long getShopId() {
        return ShopId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getName(Locale languageMode) {
        return choose(languageMode, SimChiName, ChiName, EngName);
    }

    public String getAdd(Locale languageMode) {
        return choose(languageMode, SimChiAdd, ChiAdd, EngAdd);
    }

    public String getCaption(Locale languageMode) {
        return choose(languageMode, SimChiCaption, ChiCaption, EngCaption);
    }

    public String getDescription(Locale languageMode) {
        return choose(languageMode, SimChiDescription, ChiDescription, EngDescription);
    }

    /** "lat,lng" */
    public String getLocationAxis() {
        return LocationAxis;
    }

    public String getMenuWebLink() {
        return MenuWebLink;
    }

    public String getShopIconPath() {
        return ShopIconPath;
    }

    public boolean isOnlineCall() {
        return IsOnlineCall;
    }
}
