// Stand-in for the maker's MerchantModule library: what the merchant module asks of the app that hosts it.
package com.welbelia.MerchantModule;

import android.app.Activity;

import com.welbelia.MerchantModule.gui.MerchantUiFactory;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;

import rx.Observable;

public interface MerchantContainerAppView {
    /** The estate whose merchants are listed (its AppMerchantId goes with each request). */
    AppMerchantEstateInterface getAppMerchantEstate();

    /** Opens an app-page uri (e.g. a merchant's own page link). */
    void startAppPage(String param);

    void openMap(Activity activity, String markerName, double markerGpsLat, double markerGpsLng, String markerAddress);

    /** Emits the logged-in user, asking the user to log in first when needed. */
    Observable<UserInterface> showUserLoginUiAction(CaBaseActivity caBaseActivity);

    /** The app's rows, layouts and detail buttons for a merchant page (made per page: they may need it). */
    MerchantUiFactory createMerchantUiFactory(Activity activity);
}
