/*
 * LitePal entity for a saved food-and-drink merchant favourite. addToFavorMerchant fills it from a
 * merchant detail, FavouriteUtils finds and deletes it by ShopId and LanguageType, and
 * MerchantAdapter shows its name, icon and online-call flag.
 */
package com.welbelia.cic_masterpiece.fun.favorite.favor_db;

import com.welbelia.MerchantModule.bean.MerchantItem;

import org.litepal.crud.DataSupport;

public class FoodDrinkSql extends DataSupport {
    private String ChiName;
    private String SimChiName;
    private String EngName;
    private String ShopIconPath;
    /**
     * Key compared with pId for FOOD_DB in isInFavourite and removeFavouriteItem.
     */
    private long ShopId;
    /**
     * Set to the app language type at save time; getFoodDrinkList returns only rows whose value
     * equals the current type.
     */
    private int LanguageType;
    /**
     * When true, MerchantAdapter shows the order label on this row; when false, it hides the
     * label.
     */
    private boolean isOnlineCall;
    private MerchantItem mMerchantItem;


    public MerchantItem getMerchantItem() {
        return mMerchantItem;
    }

    public void setMerchantItem(MerchantItem pMerchantItem) {
        this.mMerchantItem = pMerchantItem;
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

    public String getSimChiName() {
        return SimChiName;
    }

    public void setSimChiName(String pSimChiName) {
        this.SimChiName = pSimChiName;
    }

    public void setChiName(String pChiName) {
        this.ChiName = pChiName;
    }

    public String getEngName() {
        return EngName;
    }

    public void setEngName(String pEngName) {
        this.EngName = pEngName;
    }

    public String getShopIconPath() {
        return ShopIconPath;
    }

    public void setShopIconPath(String pShopIconPath) {
        this.ShopIconPath = pShopIconPath;
    }

    public long getShopId() {
        return ShopId;
    }

    public void setShopId(long pShopId) {
        this.ShopId = pShopId;
    }

    public int getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(int languageType) {
        LanguageType = languageType;
    }
}
