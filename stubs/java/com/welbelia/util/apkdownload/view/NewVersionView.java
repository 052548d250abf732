// Stand-in for the maker's apk-download library (views): the prompt that a newer app version is out.
package com.welbelia.util.apkdownload.view;

import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;

public interface NewVersionView {
    /** Tells the user about the version; onUpdate runs when the user chooses to update. */
    void showNewVersionUi(ApkUpdateInfo info, Runnable onUpdate);
}
