// Stand-in for the maker's Module library (HK project): build types and the fixed back-end addresses.
package com.welbelia.Module.HkProject.serverRequestUtils;

import com.welbelia.utils.serverrequest.ServerOption;

public class ServerOptionConstants {
    public static final int BUILD_TYPE_RELEASE = 0;
    public static final int BUILD_TYPE_UAT = 1;

    /** Picks the value for the build type: 0 release, 1 UAT, anything else debug. */
    public static <T> T getObj8BuildType(int buildType, T release, T uat, T debug) {
        if (buildType == BUILD_TYPE_RELEASE) {
            return release;
        }
        return buildType == BUILD_TYPE_UAT ? uat : debug;
    }

    /** The merchant back end of the HK apps. */
    public static class HkMerchantBackground {
        public static ServerOption newServerOptionInstance(boolean isRelease) {
            return new ServerOption(isRelease ? "https://merchantmobile.example/ShopOrderSystemService"
                    : "https://merchantmobile-uat.example/ShopOrderSystemService", "IShopOrderSystem_RemoteInterface");
        }
    }

    /** The GO SHOP e-commerce back end, over HTTPS. */
    public static class GoShopBackground {
        public static ServerOption newServerOptionHttpsInstance(boolean isRelease) {
            return new ServerOption(isRelease ? "https://goshop.example/GoShopService"
                    : "https://goshop-uat.example/GoShopService", "IGoShopService");
        }
    }
}
