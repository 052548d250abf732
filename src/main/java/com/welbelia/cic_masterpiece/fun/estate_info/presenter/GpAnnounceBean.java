/*
 * Holds one announcement parsed from JSON and exposes it through AnnounceInterface. getInstance
 * lets Gson fill the private fields by name. getTitle and getMobileContent pass their three
 * language variants to AppConfiguration.chooseObj8LanguageMode, and it picks the one returned.
 * Many interface setters are empty and several getters return constants, so only the parsed
 * fields, the title setter and the PDF Uri carry state. The PDF Uri is set at runtime through
 * setDownloadPdfFilePath.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.presenter;

import android.net.Uri;

import com.welbelia.AnnounceModule.model.bean.AnnounceInterface;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.google.gson.Gson;

public class GpAnnounceBean implements AnnounceInterface {

    /**
     * Stays null until setDownloadPdfFilePath is called; callers of getDownloadPdfFilePath must
     * allow for null.
     */
    private Uri mDownloadPdfFilePath;

    /**
     * Gson maps JSON keys to the private fields below by exact name, for example "NoticeId" to
     * NoticeId. Keys that don't match are ignored and their fields keep their defaults, such as 0
     * or null. Malformed JSON makes fromJson throw.
     */
    public static GpAnnounceBean getInstance(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, GpAnnounceBean.class);
    }

    @Override
    public void setIntegral(long Integral) {

    }

    @Override
    public void setTitle(String title) {
        // Writes only ChiTitle, so a later getTitle returns this value only when the language
        // choice selects the ChiTitle argument.
        this.ChiTitle = title;
    }

    @Override
    public void setContentFormat(String ContentFormat) {

    }

    @Override
    public void setNewNotice(boolean newNotice) {

    }

    @Override
    public void setImportantNotice(boolean importantNotice) {

    }

    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public String getCurrentServerTime() {
        return "";
    }

    @Override
    public void setCurrentServerTime(String currentServerTime) {

    }

    @Override
    public boolean isNewNotice() {
        return false;
    }

    @Override
    public boolean isImportantNotice() {
        return false;
    }

    @Override
    public boolean isEmergencyNotice() {
        return false;
    }

    @Override
    public void setEmergencyNotice(boolean emergencyNotice) {

    }

    @Override
    public String getEmergencyNoticeDeadline() {
        return "";
    }

    @Override
    public void setEmergencyNoticeDeadline(String emergencyNoticeDeadline) {

    }

    @Override
    public void setNoticeId(long noticeId) {

    }

    @Override
    public void setNoticeClassid(long NoticeClassid) {

    }

    @Override
    public void setPubDate(String PubDate) {

    }

    @Override
    public void setNewNoticeDeadline(String NewNoticeDeadline) {

    }

    @Override
    public void setMobileContent(String MobileContent) {

    }

    /**
     * The field names must match the JSON keys exactly, because getInstance relies on Gson's
     * name-based mapping.
     */
    private String ChiTitle;
    private String SimChiTitle;
    private String EngTitle;
    private long NoticeId;
    private long NoticeClassid;
    private long Integral;
    private String ContentFormat;
    private String MobileChiContent;
    private String MobileSimChiContent;
    private String MobileEngContent;

    @Override
    public String getTitle() {
        // The argument order is SimChiTitle, ChiTitle, EngTitle; getMobileContent passes its three
        // content fields in the same order.
        return AppConfiguration.chooseObj8LanguageMode(SimChiTitle, ChiTitle, EngTitle);
    }

    @Override
    public long getNoticeId() {
        return NoticeId;
    }

    @Override
    public long getNoticeClassid() {
        return NoticeClassid;
    }

    @Override
    public long getIntegral() {
        return Integral;
    }

    public String getChiTitle() {
        return ChiTitle;
    }

    public String getSimChiTitle() {
        return SimChiTitle;
    }

    public String getEngTitle() {
        return EngTitle;
    }

    @Override
    public String getContentFormat() {
        return ContentFormat;
    }

    @Override
    public String getPubDate() {
        return "";
    }

    @Override
    public String getMobileContent() {
        return AppConfiguration.chooseObj8LanguageMode(MobileSimChiContent, MobileChiContent, MobileEngContent);
    }

    @Override
    public boolean isValid() {
        // A NoticeId missing from the JSON stays 0, so the bean is invalid. A parsed value of 42
        // makes it valid.
        return NoticeId > 0;
    }

    @Override
    public void setDownloadPdfFilePath(Uri pdpFilePath) {
        mDownloadPdfFilePath = pdpFilePath;
    }

    @Override
    public Uri getDownloadPdfFilePath() {
        return mDownloadPdfFilePath;
    }


    public String getMobileChiContent() {
        return MobileChiContent;
    }

    public String getMobileSimChiContent() {
        return MobileSimChiContent;
    }

    public String getMobileEngContent() {
        return MobileEngContent;
    }
}
