// Stand-in for the maker's AnnounceModule library (beans): one notice class with its number of notices.
package com.welbelia.AnnounceModule.model.bean;

public class AnnounceClassListBean {
    private final long mNoticeClassId;
    private final String mNoticeClassName;
    private final long mNoticeCounts;

    public AnnounceClassListBean(long noticeClassId, String noticeClassName, long noticeCounts) {
        mNoticeClassId = noticeClassId;
        mNoticeClassName = noticeClassName;
        mNoticeCounts = noticeCounts;
    }

    public long getNoticeClassId() {
        return mNoticeClassId;
    }

    public String getNoticeClassName() {
        return mNoticeClassName;
    }

    public long getNoticeCounts() {
        return mNoticeCounts;
    }
}
