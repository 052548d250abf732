// Stand-in for the maker's PDF viewer library (gui): one notice's detail as the back end sends it (MobileContent: the PDF's address).
package gui;

import java.io.Serializable;

public class NoticeDetailBean implements Serializable {

    private long NoticeId;
    private String Title;
    private String MobileContent;

    public long getNoticeId() {
        return NoticeId;
    }

    public String getTitle() {
        return Title;
    }

    public String getMobileContent() {
        return MobileContent;
    }
}
