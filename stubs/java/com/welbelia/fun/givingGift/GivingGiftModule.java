// Stand-in for the maker's giving-gift library: its entry point keeps the client type it is given (no screen of this app opens it).
package com.welbelia.fun.givingGift;

public class GivingGiftModule {

    private static GivingGiftModule sInstance;

    private String mClientType;

    public static GivingGiftModule getInstance() {
        if (sInstance == null) {
            synchronized (GivingGiftModule.class) {
                if (sInstance == null)
                    sInstance = new GivingGiftModule();
            }
        }
        return sInstance;
    }

    public GivingGiftModule init(String clientType) {
        mClientType = clientType;
        return this;
    }
}
