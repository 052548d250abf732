// Stand-in for the maker's apk-download library (views): the screen that checks for a newer app version.
package com.welbelia.util.apkdownload.view;

import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

public interface CheckUpdateView extends BaseView {
    NewVersionView getNewVersionView();

    ApkDownloadView getApkDowloadView();

    /** The newest version the back end offers. */
    Observable<ApkUpdateInfo> getUpdateInfoObservable();
}
