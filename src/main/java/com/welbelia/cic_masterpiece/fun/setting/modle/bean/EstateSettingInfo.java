/*
 * Holds estate settings as strings: rule texts, Android, iOS and web disclaimers, download links,
 * and the Android APK path and version. SettingDataManager reads them from the estate settings
 * reply with Gson, and DisclaimerPresenter uses getAndroidDisclaimer.
 */
package com.welbelia.cic_masterpiece.fun.setting.modle.bean;

import java.io.Serializable;

public class EstateSettingInfo implements Serializable {
    /**
     * Gson matches JSON keys to these field names, so each name, capitalisation included, must
     * equal the server's key.
     */
    String IntegralRule;
    String Rule;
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

    /**
     * Takes rule before integralRule, the reverse of the field order above, so callers must follow
     * the parameter order, not the field list.
     */
    public EstateSettingInfo(String rule, String integralRule, String androidDisclaimer, String IOSDisclaimer, String webDisclaimer, String androidDownloadLink, String IOSDownloadLink, String androidDownloadApkPath, String androidVersion) {
        Rule = rule;
        IntegralRule = integralRule;
        AndroidDisclaimer = androidDisclaimer;
        this.IOSDisclaimer = IOSDisclaimer;
        WebDisclaimer = webDisclaimer;
        AndroidDownloadLink = androidDownloadLink;
        this.IOSDownloadLink = IOSDownloadLink;
        AndroidDownloadApkPath = androidDownloadApkPath;
        AndroidVersion = androidVersion;
    }
}
