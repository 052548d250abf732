// Stand-in for the maker's AnnounceModule library (beans): one announcement with the local copy of its PDF.
package com.welbelia.AnnounceModule.model.bean;

import android.net.Uri;

public interface AnnounceInterface {
    void setIntegral(long integral);

    void setTitle(String title);

    void setContentFormat(String contentFormat);

    void setNewNotice(boolean newNotice);

    void setImportantNotice(boolean importantNotice);

    int getContentType();

    String getCurrentServerTime();

    void setCurrentServerTime(String currentServerTime);

    boolean isNewNotice();

    boolean isImportantNotice();

    boolean isEmergencyNotice();

    void setEmergencyNotice(boolean emergencyNotice);

    String getEmergencyNoticeDeadline();

    void setEmergencyNoticeDeadline(String emergencyNoticeDeadline);

    void setNoticeId(long noticeId);

    void setNoticeClassid(long noticeClassid);

    void setPubDate(String pubDate);

    void setNewNoticeDeadline(String newNoticeDeadline);

    void setMobileContent(String mobileContent);

    /** Implementations without a deadline of their own (GpAnnounceBean) have none. */
    default String getNewNoticeDeadline() {
        return "";
    }

    String getTitle();

    long getNoticeId();

    long getNoticeClassid();

    long getIntegral();

    String getContentFormat();

    String getPubDate();

    String getMobileContent();

    boolean isValid();

    void setDownloadPdfFilePath(Uri pdfFilePath);

    Uri getDownloadPdfFilePath();
}
