// Stand-in for the maker's utils library (calendar): the screen that writes events to the calendar.
package com.welbelia.utils.calendar.view.inter;

import android.content.Intent;
import android.content.SharedPreferences;

import com.welbelia.utils.mvp.BaseView;

public interface CalendarEditionView extends BaseView {

    void showOperationLoadingView();

    void dismissOperationLoadingView();

    void showOperationSuccView();

    void showOperationFailView(int errorCode);

    void showChooseAccountUi(Intent chooseAccountIntent, int requestCode);

    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode);

    SharedPreferences getPreferences(int mode);
}
