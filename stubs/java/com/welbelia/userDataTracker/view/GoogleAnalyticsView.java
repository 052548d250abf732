// Stand-in for the maker's userDataTracker library (Google Analytics): a screen that sends analytics events.
package com.welbelia.userDataTracker.view;

public interface GoogleAnalyticsView {
    void sendTracker(String category, String action, String label, int value);
}
