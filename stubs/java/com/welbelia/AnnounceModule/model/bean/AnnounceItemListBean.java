// Stand-in for the maker's AnnounceModule library (beans): one row of a class's announcement list.
package com.welbelia.AnnounceModule.model.bean;

import java.io.Serializable;

public class AnnounceItemListBean implements Serializable {
    private String mTitle;
    private String mPubDate;
    private boolean mIsEmergencyNotice;
    private boolean mIsImportantNotice;
    private boolean mIsNewNotice;
    private String mNewNoticeDeadline;
    private long mNoticeClassId;
    private long mNoticeId;

    public AnnounceItemListBean() {
    }

    /** The last three (integral or title type, and two texts) are kept by no reader. */
    public AnnounceItemListBean(String title, String pubDate, boolean isEmergencyNotice, boolean isImportantNotice,
                                boolean isNewNotice, String newNoticeDeadline, long noticeClassId, long noticeId,
                                long extra, String extraText1, String extraText2) {
        mTitle = title;
        mPubDate = pubDate;
        mIsEmergencyNotice = isEmergencyNotice;
        mIsImportantNotice = isImportantNotice;
        mIsNewNotice = isNewNotice;
        mNewNoticeDeadline = newNoticeDeadline;
        mNoticeClassId = noticeClassId;
        mNoticeId = noticeId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPubDate() {
        return mPubDate;
    }

    public long getNoticeId() {
        return mNoticeId;
    }
}
