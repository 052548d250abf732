/*
 * Holds estate settings as plain strings: rule texts, disclaimers for Android, iOS and web,
 * download links for both platforms, and the Android APK path and version. It is Serializable and
 * exposes only getters.
 */
package com.welbelia.cic_masterpiece.fun.setting.bean;

import java.io.Serializable;

public class EstateSettingInfo implements Serializable {
    /**
     * There is no constructor or setter, so these package-private fields can be set only by code
     * in this package or by reflection, such as a JSON mapper.
     */
    String Rule;
    String IntegralRule;
    String AndroidDisclaimer;
    String IOSDisclaimer;
    String WebDisclaimer;
    String AndroidDownloadLink;
    String IOSDownloadLink;
    String AndroidDownloadApkPath;
    String AndroidVersion;


    public String getRule() {
        return Rule;
    }

    public String getIntegralRule() {
        return IntegralRule;
    }

    public String getAndroidDisclaimer() {
        return AndroidDisclaimer;
    }

    public String getIOSDisclaimer() {
        return IOSDisclaimer;
    }

    public String getWebDisclaimer() {
        return WebDisclaimer;
    }

    public String getAndroidDownloadLink() {
        return AndroidDownloadLink;
    }

    public String getIOSDownloadLink() {
        return IOSDownloadLink;
    }

    public String getAndroidDownloadApkPath() {
        return AndroidDownloadApkPath;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }
}
