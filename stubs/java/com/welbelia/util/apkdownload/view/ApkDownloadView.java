// Stand-in for the maker's apk-download library (views): fetches the APK of a newer app version.
package com.welbelia.util.apkdownload.view;

import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;

public interface ApkDownloadView {
    void showApkDownloadUi(ApkUpdateInfo info);
}
