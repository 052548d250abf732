package com.welbelia.basic;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.core.RouteTables;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.ArrayList;
import java.util.List;

import rx_activity_result.RxActivityResult;

/**
 * Base of the app's Application: keeps the list of open screens (oldest first) for the "back"
 * helpers, and sets up what the app relies on before the subclass's own set-up: the MMKV
 * store, activity results as Observables (RxActivityResult) and ARouter's route table.
 */
public abstract class AppBaseApplication extends Application {
    /** Open screens, oldest first; each AppBaseActivity adds itself in onCreate and leaves in onDestroy. */
    protected static final List<AppCompatActivity> sActivityWeakReferenceList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // a new process has no open screens (tests make a new Application in the same process)
        sActivityWeakReferenceList.clear();
        MMKVHelper.init(this);
        RxActivityResult.register(this);
        // must come before the subclass calls ARouter.init(this)
        RouteTables.register();
    }

    protected abstract boolean isAddCaSkinPrefixBuildInLoader2SkinCompatManager();

    /** 0 release, 1 UAT, else debug (see ServerOptionConstants.getObj8BuildType). */
    protected abstract int getGlobalBuildType();

    public abstract boolean isRelease();

    public abstract ServerOption getBgServerOption();

    public abstract void sendTracker(String category, String action, String label, int value);

    public static void addActivity2List(AppCompatActivity activity) {
        sActivityWeakReferenceList.add(activity);
    }

    public static void removeActivity4List(AppCompatActivity activity) {
        sActivityWeakReferenceList.remove(activity);
    }

    /** Finishes every open screen except the newest one. */
    public static void closeAllPageBefore() {
        for (int i = sActivityWeakReferenceList.size() - 2; i >= 0; i--) {
            sActivityWeakReferenceList.get(i).finish();
        }
    }

    /** Finishes the newest backCount screens. */
    public static void goBackPage(int backCount) {
        int size = sActivityWeakReferenceList.size();
        for (int i = size - 1; i >= 0 && i >= size - backCount; i--) {
            sActivityWeakReferenceList.get(i).finish();
        }
    }
}
