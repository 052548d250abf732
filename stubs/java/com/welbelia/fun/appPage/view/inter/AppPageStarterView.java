// Stand-in for the maker's appPage library: the screen that opens app pages, one method per module of the app-page uri.
package com.welbelia.fun.appPage.view.inter;

import android.net.Uri;

import com.welbelia.utils.mvp.BaseView;

/**
 * AppPageStarterPresenter hands each uri to the method of its module (the first path segment,
 * e.g. "/common/map" → startAppModule1_0Common); web addresses go to startWebPage.
 */
public interface AppPageStarterView extends BaseView {
    void startAppModule1_0Common(Uri uri);

    void startAppModule1_1HongkongCommon(Uri uri);

    void startAppModule1_2MainlandCommon(Uri uri);

    void startAppModule2_1GoShopEcommerce(Uri uri);

    void startAppModule2_2hkOldMerchant(Uri uri);

    void startAppModule2_3ClubBooking(Uri uri);

    void startAppModule2_4Announce(Uri uri);

    void startAppModule2_5UniversalAnnounce(Uri uri);

    void startAppModule2_6EasyLife(Uri uri);

    void startAppModule2_7PatrolTask(Uri uri);

    void startAppModule2_8EasyActivity(Uri uri);

    void startAppModule2_9EasyMeeting(Uri uri);

    /** The app's own pages, asked first; true when it took the uri. */
    boolean startAppModule3_projectCustom(Uri uri);

    void startWebPage(Uri uri);
}
