// Stand-in for the maker's utils library (view): click listener that drops a repeat tap on the same view.
package com.welbelia.utils.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

/** A second click within DEBOUNCE_MS of the last one taken is ignored. */
public abstract class OnDebouncedClickListener implements View.OnClickListener {
    public static final long DEBOUNCE_MS = 500;
    private long mLastClickTime = -1;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime >= 0 && now - mLastClickTime < DEBOUNCE_MS) {
            return;
        }
        mLastClickTime = now;
        onDebouncedClick(v);
    }

    /** Logs which listener (its class names the page that made it) took the click. */
    public void showMethodPathInLogCat() {
        Log.d("OnDebouncedClick", getClass().getName());
    }
}
