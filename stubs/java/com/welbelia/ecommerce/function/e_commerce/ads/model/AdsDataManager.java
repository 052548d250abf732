// Stand-in for the maker's e-commerce library (ads): keeps the screen visits in memory until they are stored.
package com.welbelia.ecommerce.function.e_commerce.ads.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.welbelia.do_visit.save_upload.model.bean.VisitRecord;

import java.util.ArrayList;
import java.util.List;

public class AdsDataManager {
    private static final VisitRecordDataCache sVisitRecordDataCache = new VisitRecordDataCache();

    public static VisitRecordDataCache getVisitRecordDataCache() {
        return sVisitRecordDataCache;
    }

    /**
     * Collects one record per screen visit (resume → pause) through the activity lifecycle callbacks
     * of the Application it was first handed.
     */
    public static class VisitRecordDataCache implements Application.ActivityLifecycleCallbacks {
        private final List<VisitRecord> mRecords = new ArrayList<>();
        private Application mApplication;
        private long mResumedAt;

        /** Writes the visits collected so far to the database (and from now on collects them). */
        public synchronized void saveVisitRecordsToDatabase(Context context) {
            Application application = (Application) context.getApplicationContext();
            if (mApplication != application) {
                if (mApplication != null) {
                    mApplication.unregisterActivityLifecycleCallbacks(this);
                }
                mApplication = application;
                application.registerActivityLifecycleCallbacks(this);
                mRecords.clear();
            }
            for (VisitRecord record : mRecords) {
                record.save();
            }
            mRecords.clear();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mResumedAt = System.currentTimeMillis();
        }

        @Override
        public synchronized void onActivityPaused(Activity activity) {
            long now = System.currentTimeMillis();
            mRecords.add(new VisitRecord(activity.getClass().getName(), mResumedAt, now - mResumedAt));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
