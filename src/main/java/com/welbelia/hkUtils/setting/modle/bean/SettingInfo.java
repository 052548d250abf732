/*
 * Holds the general settings that Gson reads from the settings reply: PS and club phone numbers,
 * the Android logo and background image, and a start image with its HasStartImage flag. Only
 * getters are exposed.
 */
package com.welbelia.hkUtils.setting.modle.bean;

public class SettingInfo {
    String PSPhone;
    String ClubPhone;
    String AndroidAppLogo;
    String AndroidBgImageUrl;
    String StartImage;
    boolean HasStartImage;

    public boolean isHasStartImage() {
        return HasStartImage;
    }

    public String getStartImage() {
        return StartImage;
    }

    public String getPSPhone() {
        return PSPhone;
    }

    public String getClubPhone() {
        return ClubPhone;
    }

    public String getAndroidAppLogo() {
        return AndroidAppLogo;
    }

    public String getAndroidBgImageUrl() {
        return AndroidBgImageUrl;
    }
}
