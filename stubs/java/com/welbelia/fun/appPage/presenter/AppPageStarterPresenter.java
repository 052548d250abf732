// Stand-in for the maker's appPage library: reads an app-page uri and hands it to the view's method for its module.
package com.welbelia.fun.appPage.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.List;

/**
 * An app page is "welbelia://apppage/<module>/<page>?<args>", e.g.
 * welbelia://apppage/common/map?latitude=22.3&longitude=114.2&addressName=Clubhouse. The app's
 * own pages are offered first (startAppModule3_projectCustom); http(s) addresses open as web pages.
 */
public class AppPageStarterPresenter extends BasePresenter<AppPageStarterView> {
    public static final String SCHEME = "welbelia";
    public static final String AUTHORITY = "apppage";

    public Uri.Builder getAppUriBuilder() {
        return new Uri.Builder().scheme(SCHEME).authority(AUTHORITY);
    }

    public static boolean isAppPageUri(Uri uri) {
        return SCHEME.equalsIgnoreCase(uri.getScheme()) && AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }

    public void startAppPage(String uriStr) {
        startAppPage(uriStr, null);
    }

    /** source tells where the uri comes from ("html": a link in a web page); it is only logged. */
    public void startAppPage(String uriStr, String source) {
        if (!isViewAttached() || TextUtils.isEmpty(uriStr)) {
            return;
        }
        Log.d("AppPageStarter", source + ": " + uriStr);
        Uri uri = Uri.parse(uriStr.trim());
        AppPageStarterView view = getView();
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            view.startWebPage(uri);
            return;
        }
        List<String> segments = uri.getPathSegments();
        if (!isAppPageUri(uri) || segments.isEmpty() || view.startAppModule3_projectCustom(uri)) {
            return;
        }
        switch (segments.get(0)) {
            case "common":
                view.startAppModule1_0Common(uri);
                break;
            case "hongkongCommon":
                view.startAppModule1_1HongkongCommon(uri);
                break;
            case "mainlandCommon":
                view.startAppModule1_2MainlandCommon(uri);
                break;
            case "goShopEcommerce":
                view.startAppModule2_1GoShopEcommerce(uri);
                break;
            case "hkOldMerchant":
                view.startAppModule2_2hkOldMerchant(uri);
                break;
            case "clubBooking":
                view.startAppModule2_3ClubBooking(uri);
                break;
            case "announce":
                view.startAppModule2_4Announce(uri);
                break;
            case "universalAnnounce":
                view.startAppModule2_5UniversalAnnounce(uri);
                break;
            case "easyLife":
                view.startAppModule2_6EasyLife(uri);
                break;
            case "patrolTask":
                view.startAppModule2_7PatrolTask(uri);
                break;
            case "easyActivity":
                view.startAppModule2_8EasyActivity(uri);
                break;
            case "easyMeeting":
                view.startAppModule2_9EasyMeeting(uri);
                break;
            default:
                break;
        }
    }
}
