// Stand-in for the maker's AnnounceModule library (beans): one announcement as GetNoticeContent sends it (Gson).
package com.welbelia.AnnounceModule.model.bean;

import android.net.Uri;

public class AnnounceBean implements AnnounceInterface {
    private long NoticeId;
    private long NoticeClassid;
    private String Title;
    private String PubDate;
    private String MobileContent;
    private String ContentFormat;
    private long Integral;
    private boolean IsNewNotice;
    private boolean IsImportantNotice;
    private boolean IsEmergencyNotice;
    private String EmergencyNoticeDeadline;
    private String NewNoticeDeadline;
    private String CurrentServerTime;
    private transient Uri mDownloadPdfFilePath;

    @Override
    public void setIntegral(long integral) {
        Integral = integral;
    }

    @Override
    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public void setContentFormat(String contentFormat) {
        ContentFormat = contentFormat;
    }

    @Override
    public void setNewNotice(boolean newNotice) {
        IsNewNotice = newNotice;
    }

    @Override
    public void setImportantNotice(boolean importantNotice) {
        IsImportantNotice = importantNotice;
    }

    /** Every notice the back end sends is a PDF (ContentFormat "pdf"). */
    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    @Override
    public void setCurrentServerTime(String currentServerTime) {
        CurrentServerTime = currentServerTime;
    }

    @Override
    public boolean isNewNotice() {
        return IsNewNotice;
    }

    @Override
    public boolean isImportantNotice() {
        return IsImportantNotice;
    }

    @Override
    public boolean isEmergencyNotice() {
        return IsEmergencyNotice;
    }

    @Override
    public void setEmergencyNotice(boolean emergencyNotice) {
        IsEmergencyNotice = emergencyNotice;
    }

    @Override
    public String getEmergencyNoticeDeadline() {
        return EmergencyNoticeDeadline;
    }

    @Override
    public void setEmergencyNoticeDeadline(String emergencyNoticeDeadline) {
        EmergencyNoticeDeadline = emergencyNoticeDeadline;
    }

    @Override
    public void setNoticeId(long noticeId) {
        NoticeId = noticeId;
    }

    @Override
    public void setNoticeClassid(long noticeClassid) {
        NoticeClassid = noticeClassid;
    }

    @Override
    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    @Override
    public void setNewNoticeDeadline(String newNoticeDeadline) {
        NewNoticeDeadline = newNoticeDeadline;
    }

    @Override
    public void setMobileContent(String mobileContent) {
        MobileContent = mobileContent;
    }

    @Override
    public String getNewNoticeDeadline() {
        return NewNoticeDeadline;
    }

    @Override
    public String getTitle() {
        return Title;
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

    @Override
    public String getContentFormat() {
        return ContentFormat;
    }

    @Override
    public String getPubDate() {
        return PubDate;
    }

    @Override
    public String getMobileContent() {
        return MobileContent;
    }

    @Override
    public boolean isValid() {
        return NoticeId > 0 && MobileContent != null && !MobileContent.isEmpty();
    }

    @Override
    public void setDownloadPdfFilePath(Uri pdfFilePath) {
        mDownloadPdfFilePath = pdfFilePath;
    }

    @Override
    public Uri getDownloadPdfFilePath() {
        return mDownloadPdfFilePath;
    }
}
