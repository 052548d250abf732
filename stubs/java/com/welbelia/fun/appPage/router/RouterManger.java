// Stand-in for the maker's appPage library: the ARouter routes of the pages that app-page uris and the drawer open.
package com.welbelia.fun.appPage.router;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Each page: its ARouter path and the "Router_PageName" the target activity reads to pick the page.
 * hongkongCommon routes are the app's route group (ARouter$$Group$$hongkongCommon); the merchant,
 * takeout and CIC-coin pages belong to their modules, which register their paths with
 * ARouter.getInstance().addRouteGroup(...) when they start. A path nobody registered opens nothing
 * (ARouter logs it).
 */
public class RouterManger {
    public static final String ROUTER_PAGE_NAME = "Router_PageName";

    static void navigate(String path, String pageName) {
        navigate(path, pageName, 0);
    }

    static void navigate(String path, String pageName, int flags) {
        Postcard postcard = ARouter.getInstance().build(path).withString(ROUTER_PAGE_NAME, pageName);
        if (flags != 0) {
            postcard.withFlags(flags);
        }
        postcard.navigation();
    }

    public static class HongkongCommon {
        public static class AppHomePage {
            public static void routerNavigation() {
                navigate("/hongkongCommon/MainActivity", "appHomePage");
            }
        }

        public static class AppGuidancePage {
            public static void routerNavigation() {
                navigate("/hongkongCommon/GuidancePageActivity", "appGuidancePage");
            }
        }

        public static class AppLoginPage {
            public static void routerNavigation() {
                navigate("/hongkongCommon/LoginActivity", "appLoginPage");
            }
        }

        /** The app's route group has no settings page, so this path is not found (ARouter logs it). */
        public static class AppSettingsPage {
            public static void routerNavigation() {
                navigate("/hongkongCommon/SettingActivityV2", "appSettingsPage");
            }
        }

        public static class MyProfile {
            public static void routerNavigation() {
                navigate("/hongkongCommon/PersonalCenterActivity", "myProfile");
            }
        }

        public static class PersonalInfo {
            public static void routerNavigation() {
                navigate("/hongkongCommon/PersonalCenterActivity", "personalInfo");
            }
        }

        public static class ResetPassword {
            public static void routerNavigation() {
                navigate("/hongkongCommon/PersonalCenterActivity", "resetPassword");
            }
        }

        public static class NicknameLoginSettings {
            public static void routerNavigation() {
                navigate("/hongkongCommon/PersonalCenterActivity", "nicknameLoginSettings");
            }
        }

        public static class ContactUsPage {
            public static void routerNavigation() {
                navigate("/hongkongCommon/ContactUsActivity", "contactUsPage");
            }
        }

        public static class QrScanner {
            public static void routerNavigation() {
                navigate("/hongkongCommon/QrCodeResultActivity", "qrScanner");
            }
        }

        public static class EResidentCard {
            public static void routerNavigation() {
                navigate("/hongkongCommon/EResidentCardActivity", "eResidentCard");
            }
        }
    }

    public static class MerchantModuleAppPage {
        public static class Merchant {
            public static final String PATH = "/merchantModule/merchantList";

            public static void routerNavigation() {
                navigate(PATH, "merchantList");
            }
        }
    }

    public static class TakeoutModuleAppPage {
        public static final String MODULE_NAME = "takeout";

        /** An app-page uri of the takeout module: welbelia://apppage/takeout/... */
        public static boolean isTakeoutModuleAppPage(Uri uri) {
            return !uri.getPathSegments().isEmpty() && MODULE_NAME.equals(uri.getPathSegments().get(0));
        }

        public static class OrderMgt {
            public static final String PATH = "/takeout/orderMgt";

            public static void routerNavigation() {
                navigate(PATH, "orderMgt");
            }
        }
    }

    public static class CICCoinAppPage {
        public static class HomePage {
            public static final String PATH = "/cicCoin/homePage";

            /** clearTop: close the pages above an open credits page instead of opening a second one. */
            public static void routerNavigation(boolean clearTop) {
                navigate(PATH, "homePage", clearTop ? Intent.FLAG_ACTIVITY_CLEAR_TOP : 0);
            }
        }
    }
}
