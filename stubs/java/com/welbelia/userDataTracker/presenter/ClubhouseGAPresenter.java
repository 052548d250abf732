// Stand-in for the maker's userDataTracker library (Google Analytics): clubhouse events, handed to the view's sendTracker.
package com.welbelia.userDataTracker.presenter;

import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

public class ClubhouseGAPresenter {
    private static final String CATEGORY = "Clubhouse";
    private final String mEstateCode;
    private GoogleAnalyticsView mView;

    public ClubhouseGAPresenter(String estateCode) {
        mEstateCode = estateCode;
    }

    public void attachView(GoogleAnalyticsView view) {
        mView = view;
    }

    public void detachView(boolean retainInstance) {
        mView = null;
    }

    private void send(String action, String label) {
        if (mView != null) {
            mView.sendTracker(CATEGORY, action, mEstateCode + "|" + label, 0);
        }
    }

    public void sendClubhouseTracker_BookPage_Enter(String facilityId, String facilityName) {
        send("BookPage_Enter", facilityId + "|" + facilityName);
    }

    public void sendClubhouseTracker_BookPage_ClickBook(String facilityId, String facilityName) {
        send("BookPage_ClickBook", facilityId + "|" + facilityName);
    }

    public void sendClubhouseTracker_BookPage_ClickBooksuccess(String facilityId, String facilityName) {
        send("BookPage_ClickBookSuccess", facilityId + "|" + facilityName);
    }

    public void sendClubhouseTracker_BookingRecordEnter(String source) {
        send("BookingRecord_Enter", source);
    }

    public void sendClubhouseTracker_RuleClasslistEnter() {
        send("RuleClassList_Enter", "");
    }
}
