// Stand-in for the maker's InboxModule library (beans): one merchant of the user's inbox (Gson, GetInboxMerchantList).
package com.welbelia.InboxModule.model.bean;

public class ShopItemBean {
    private long ShopId;
    private String Name;
    private String ShopIconPath;
    private boolean IsOnlineCall;

    public long getShopId() {
        return ShopId;
    }

    public String getName() {
        return Name;
    }

    public String getShopIconPath() {
        return ShopIconPath;
    }

    public boolean isOnlineCall() {
        return IsOnlineCall;
    }
}
