/*
 * LitePal model for one entry in the shopping favourites list, which the favourites category page
 * counts. Extending DataSupport lets LitePal map the fields to a table and gives the class its
 * save and query methods. The getters and setters only pass values through. They store whatever
 * they are given, null included, and check nothing.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_db;

import com.welbelia.MerchantModule.bean.MerchantItem;

import org.litepal.crud.DataSupport;

public class ShoppingSql extends DataSupport {

    /**
     * Flag for online calling, kept beside the shop data. No code here reads or acts on it.
     */
    private boolean isOnlineCall;
    private String ChiName;
    private String SimChiName;
    private String EngName;
    private String ShopIconPath;
    /**
     * Shop identifier held as a long. Nothing here checks that it is unique or positive.
     */
    private long ShopId;
    /**
     * Language setting stored as an int. The class sets no range for it and does not compare it
     * with anything.
     */
    private int LanguageType;

    /**
     * Attached merchant object, kept by reference as given.
     */
    private MerchantItem mMerchantItem;

    public MerchantItem getMerchantItem() {
        return mMerchantItem;
    }

    public void setMerchantItem(MerchantItem merchantItem) {
        mMerchantItem = merchantItem;
    }

    public boolean isOnlineCall() {
        return isOnlineCall;
    }

    public void setOnlineCall(boolean onlineCall) {
        isOnlineCall = onlineCall;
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

    public int getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(int languageType) {
        LanguageType = languageType;
    }
}
