// Stand-in for the maker's e-commerce library (pub): what the e-commerce module asks of the app that hosts it.
package com.welbelia.ecommerce.pub.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.utils.serverrequest.ServerOption;

import rx.Observable;

public interface EcommerceContainerApp {
    /** Emits the logged-in user, after the app's login page if nobody is logged in. */
    Observable<UserInterface> showUserLoginUiAction(CaBaseActivity caBaseActivity);

    /** An analytics event (a shop page opened). */
    void sendTracker(String category, String action, String label, int value);

    /** Release builds log no requests. */
    boolean isRelease();

    /** The app's own back end (addresses, credits). */
    ServerOption getBgServerOption();
}
