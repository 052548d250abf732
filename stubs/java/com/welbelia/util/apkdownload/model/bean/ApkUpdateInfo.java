// Stand-in for the maker's apk-download library: the newest app version the back end offers.
package com.welbelia.util.apkdownload.model.bean;

/** Field names are the keys of the back end's estate settings (GetEstateSettingInfoReturnData). */
public class ApkUpdateInfo {
    private String AndroidVersion;
    private String AndroidDownloadLink;
    private String AndroidDownloadApkPath;

    /** Version name, e.g. "2.0.1". */
    public String getVersion() {
        return AndroidVersion;
    }

    /** The page to open for the update (e.g. the store). */
    public String getDownloadLink() {
        return AndroidDownloadLink;
    }

    /** The APK file to download. */
    public String getApkPath() {
        return AndroidDownloadApkPath;
    }
}
