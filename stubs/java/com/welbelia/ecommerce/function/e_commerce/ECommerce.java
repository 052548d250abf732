// Stand-in for the maker's e-commerce library (GO SHOP): module entry, its configuration and its pages.
package com.welbelia.ecommerce.function.e_commerce;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.ecommerce.pub.view.inter.EcommerceContainerApp;
import com.welbelia.ecommerce.pub.view.page.EcListActivity;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.goShop.ecPersonalCenter.EcPersonalCenter;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

import rx.Observable;

/**
 * Each display* opens one plain page over the shop back end's data for the user (orders, one
 * order, vouchers, cart, favourites, products, flash sale). Checkout and payment are not part of it.
 */
public class ECommerce {
    private static final ECommerce sInstance = new ECommerce();
    private EcConfiguration mConfiguration;
    private EcPersonalCenter mPersonalCenter;
    private EcommerceContainerApp mContainerApp;
    private UserInterface mUser;

    public static ECommerce getInstance() {
        return sInstance;
    }

    /** Null until init. */
    public static EcConfiguration getConfiguration() {
        return sInstance.mConfiguration;
    }

    public ECommerce init(Context context, EcConfiguration configuration, EcPersonalCenter personalCenter) {
        mConfiguration = configuration;
        mPersonalCenter = personalCenter;
        // The drawer's cart and credits rows go through RouterManger's takeout and CIC-coin routes,
        // whose modules are not part of the app: these pages stand for them.
        route(RouterManger.TakeoutModuleAppPage.OrderMgt.PATH, "takeout");
        route(RouterManger.CICCoinAppPage.HomePage.PATH, "cicCoin");
        return this;
    }

    private static void route(final String path, final String group) {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, EcListActivity.class, path, group, null, -1, Integer.MIN_VALUE)));
    }

    public void setEcommerceContainerApp(EcommerceContainerApp containerApp) {
        mContainerApp = containerApp;
    }

    public EcommerceContainerApp getEcommerceContainerApp() {
        return mContainerApp;
    }

    public void setUser(UserInterface user) {
        mUser = user;
    }

    public UserInterface getUser() {
        return mUser;
    }

    /** The user, after the app's login page if nobody is logged in; kept for the module's requests. */
    public Observable<UserInterface> requireUser(CaBaseActivity activity) {
        return mContainerApp.showUserLoginUiAction(activity).doOnNext(user -> mUser = user);
    }

    /** The shop back end. */
    public ServerOption getShopServerOption() {
        return new ServerOption(mConfiguration.mMerchantUrl, mConfiguration.mMerchantInterface);
    }

    /** Push classes 16 (an order), 19 (vouchers to use) and 21 (flash sale) open their page. */
    public static boolean dealPushMessage(Context context, int classId, String msgId) {
        switch (classId) {
            case 16:
                try {
                    sInstance.displayOrderDetailInActivity(context, Long.parseLong(msgId));
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
            case 19:
                sInstance.dispalyMyVoucherInActivity(context, "");
                return true;
            case 21:
                sInstance.displayFlashSaleInActivityV2(context);
                return true;
            default:
                return false;
        }
    }

    /** A goShop app page: the shop's products. */
    public void openGoShopModule(Activity activity, Uri uri) {
        EcListActivity.start(activity, EcListActivity.PAGE_PRODUCTS, 0);
    }

    public void displayOrderDetailInActivity(Context context, long orderId) {
        EcListActivity.start(context, EcListActivity.PAGE_ORDER, orderId);
    }

    /** from: where the page was opened (e.g. "SidePull"). */
    public void dispalyMyVoucherInActivity(Context context, String from) {
        EcListActivity.start(context, EcListActivity.PAGE_VOUCHERS, 0);
    }

    public void displayFlashSaleInActivityV2(Context context) {
        EcListActivity.start(context, EcListActivity.PAGE_FLASH_SALE, 0);
    }

    public void displayOrderCenterInActivity(Context context, String from) {
        EcListActivity.start(context, EcListActivity.PAGE_ORDERS, 0);
    }

    public void displayShopCartInActivity(Context context) {
        EcListActivity.start(context, EcListActivity.PAGE_CART, 0);
    }

    public void displayEcFavoriteInActivity(Context context) {
        EcListActivity.start(context, EcListActivity.PAGE_FAVOURITES, 0);
    }

    /** Cash on delivery / by cheque. */
    public static class CodChequeConfig {
        private final boolean mCodEnable;
        private final boolean mChequeEnable;

        public CodChequeConfig(boolean codEnable, boolean chequeEnable) {
            mCodEnable = codEnable;
            mChequeEnable = chequeEnable;
        }
    }

    /** The shop, its estate and language, and which payment ways the (absent) checkout offers. */
    public static class EcConfiguration {
        private EstateInterface mEstate;
        private String mAppMerchantId;
        private String mMerchantUrl;
        private String mMerchantInterface;
        private Locale mLanguageMode;
        private String mPayPalClientId;
        private boolean mAlipayGlobalEnable;
        private CodChequeConfig mCodChequeConfig;
        private boolean mWXHKPayEnable;
        private boolean mFusionWalletPayEnableSooPay;
        private boolean mSicPayEnable;
        private boolean mFusionWalletPayEnable;
        private boolean mPayPalVisaMastercardEnable;
        private boolean mVisaMastercardPalEnable;

        public static EcConfiguration newWanxiaInstance(EstateInterface estate, String appMerchantId, String merchantUrl,
                                                        String merchantInterface, ServerOption bgServerOption,
                                                        Locale languageMode, boolean payPalEnable,
                                                        String payPalClientId, boolean isRelease) {
            EcConfiguration c = new EcConfiguration();
            c.mEstate = estate;
            c.mAppMerchantId = appMerchantId;
            c.mMerchantUrl = merchantUrl;
            c.mMerchantInterface = merchantInterface;
            c.mLanguageMode = languageMode;
            c.mPayPalClientId = payPalEnable ? payPalClientId : null;
            return c;
        }

        public String getAppMerchantId() {
            return mAppMerchantId;
        }

        public void setEstate(EstateInterface estate) {
            mEstate = estate;
        }

        public Locale getLanguageMode() {
            return mLanguageMode;
        }

        public void setLanguageMode(Locale languageMode) {
            mLanguageMode = languageMode;
        }

        public void setAlipayGlobalEnable(boolean enable) {
            mAlipayGlobalEnable = enable;
        }

        public void setCodChequeConfig(CodChequeConfig codChequeConfig) {
            mCodChequeConfig = codChequeConfig;
        }

        public void setWXHKPayEnable(boolean enable) {
            mWXHKPayEnable = enable;
        }

        public void setmFusionWalletPayEnableSooPay(boolean enable) {
            mFusionWalletPayEnableSooPay = enable;
        }

        public void setSicPayEnable(boolean enable) {
            mSicPayEnable = enable;
        }

        public void setmFusionWalletPayEnable(boolean enable) {
            mFusionWalletPayEnable = enable;
        }

        public void setmPayPalVisaMastercardEnable(boolean enable) {
            mPayPalVisaMastercardEnable = enable;
        }

        public void setmVisaMastercardPalEnable(boolean enable) {
            mVisaMastercardPalEnable = enable;
        }
    }
}
