/*
 * LitePal entity for a saved service merchant favourite, with the same fields and roles as
 * FoodDrinkSql. addToFavorMerchant saves it under SERVICE_DB, FavouriteUtils matches it by ShopId
 * and LanguageType and lists it with getServiceList, and MerchantAdapter shows it for type 3.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_db;

import com.welbelia.MerchantModule.bean.MerchantItem;

import org.litepal.crud.DataSupport;

public class ServiceSql extends DataSupport {
    private MerchantItem mMerchantItem;

    public MerchantItem getMerchantItem() {
        return mMerchantItem;
    }

    public void setMerchantItem(MerchantItem pMerchantItem) {
        this.mMerchantItem = pMerchantItem;
    }

    public String getChiName() {
        return ChiName;
    }

    public void setChiName(String chiName) {
        ChiName = chiName;
    }

    public String getSimChiName() {
        return SimChiName;
    }

    public void setSimChiName(String simChiName) {
        SimChiName = simChiName;
    }

    public String getEngName() {
        return EngName;
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public String getShopIconPath() {
        return ShopIconPath;
    }

    public void setShopIconPath(String shopIconPath) {
        ShopIconPath = shopIconPath;
    }

    public long getShopId() {
        return ShopId;
    }

    public void setShopId(long shopId) {
        ShopId = shopId;
    }

    public boolean isOnlineCall() {
        return isOnlineCall;
    }

    public void setOnlineCall(boolean onlineCall) {
        isOnlineCall = onlineCall;
    }

    public int getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(int languageType) {
        LanguageType = languageType;
    }

    private String ChiName;
    private String SimChiName;
    private String EngName;
    private String ShopIconPath;
    /**
     * Key compared with pId for SERVICE_DB in isInFavourite and removeFavouriteItem.
     */
    private long ShopId;
    private boolean isOnlineCall;
    /**
     * Holds the language type at save time; isInFavourite, removeFavouriteItem and getServiceList
     * all skip rows with a different value.
     */
    private int LanguageType;

}
