package com.welbelia.cic_masterpiece.pub.utils;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;

/**
 * The app's back-end addresses and its one estate. The system property welbelia.server (read by
 * ServerRequest) points every address at another host, e.g. the stand-in back end.
 */
public class ServerUtil {
    public static final String PAY_PAL_CLIENT_ID = "masterpiece-paypal-client-id";
    /** The clubhouse's phone number. */
    public static final String CLUB_CONTACT = "21234567";

    private static final ServerOption BG_SERVER_OPTION =
            new ServerOption("https://mobile.example/MobileService", "IMobileService");
    private static final ServerOption MERCHANT_SERVER_OPTION =
            new ServerOption("https://merchantmobile.example/ShopOrderSystemService", "IShopOrderSystem_RemoteInterface");

    /** Requests that name no address go to the app's back end. */
    public static void initServerRequest() {
        ServerRequest.getInstance().init(BG_SERVER_OPTION);
    }

    public static ServerOption getBgServerOption() {
        return BG_SERVER_OPTION;
    }

    public static ServerOption getMerchantServerOption() {
        return MERCHANT_SERVER_OPTION;
    }

    public static EstateBean getDefaultSelectedEstate() {
        return new EstateBean("B7F2C355008E72CD", "A366121FF030D1DF", "The Masterpiece",
                "3A9F025636F601258368AA94C355CA8D", "TheMasterpiece", "TheMasterpiece", null);
    }
}
