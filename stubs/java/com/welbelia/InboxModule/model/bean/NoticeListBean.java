// Stand-in for the maker's InboxModule library (beans): one notice of the user's inbox (Gson, GetInboxNoticeList).
package com.welbelia.InboxModule.model.bean;

public class NoticeListBean {
    private long NoticeId;
    private long NoticeClassid;
    private String Title;
    private String PubDate;

    public long getNoticeId() {
        return NoticeId;
    }

    public long getNoticeClassid() {
        return NoticeClassid;
    }

    public String getTitle() {
        return Title;
    }

    public String getPubDate() {
        return PubDate;
    }
}
