// Stand-in for the maker's apk-download library: on attach, asks for the newest version and offers the update.
package com.welbelia.util.apkdownload.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.util.apkdownload.view.CheckUpdateView;
import com.welbelia.utils.mvp.BasePresenter;

import rx.Subscription;

/** A newer version (dotted numbers) than the installed versionName → the new-version prompt → download. */
public class CheckUpdatePresenter extends BasePresenter<CheckUpdateView> {
    private Subscription mSubscription;

    @Override
    public void attachView(CheckUpdateView view) {
        super.attachView(view);
        final String installed = installedVersion(view.getContext());
        mSubscription = view.getUpdateInfoObservable().subscribe(info -> {
            if (isViewAttached() && isNewer(info.getVersion(), installed)) {
                final CheckUpdateView v = getView();
                v.getNewVersionView().showNewVersionUi(info, () -> v.getApkDowloadView().showApkDownloadUi(info));
            }
        }, e -> Log.i("CheckUpdatePresenter", "no update info: " + e));
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.detachView(retainInstance);
    }

    private static String installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    static boolean isNewer(String offered, String installed) {
        if (offered == null || installed == null) {
            return false;
        }
        String[] a = offered.trim().split("\\."), b = installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
