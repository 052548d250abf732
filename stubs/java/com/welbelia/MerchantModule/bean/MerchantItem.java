// Stand-in for the maker's MerchantModule library (beans): one merchant (shop) of a class list.
package com.welbelia.MerchantModule.bean;

import com.welbelia.utils.resource.LanguageHelper;

import java.io.Serializable;
import java.util.Locale;

public class MerchantItem implements Serializable {
    private long ShopId;
    private String ChiName;
    private String EngName;
    private String SimChiName;
    private String ShopIconPath;
    private boolean IsOnlineCall;
    private String UserId;

    public long getShopId() {
        return ShopId;
    }

    public void setShopId(long shopId) {
        ShopId = shopId;
    }

    public void setChiName(String chiName) {
        ChiName = chiName;
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public void setSimChiName(String simChiName) {
        SimChiName = simChiName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getShopIconPath() {
        return ShopIconPath;
    }

    public void setShopIconPath(String shopIconPath) {
        ShopIconPath = shopIconPath;
    }

    public boolean isOnlineCall() {
        return IsOnlineCall;
    }

    public void setIsOnlineCall(boolean isOnlineCall) {
        IsOnlineCall = isOnlineCall;
    }

    public String getName(Locale languageMode) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, SimChiName, ChiName, EngName, EngName);
    }
}
