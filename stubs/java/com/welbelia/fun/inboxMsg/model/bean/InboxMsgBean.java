// Stand-in for the maker's inboxMsg library: one message of the notification centre, as the back end sends it.
package com.welbelia.fun.inboxMsg.model.bean;

import org.joda.time.DateTime;

/** ClassID and MsgID route the message as a push does (PushMsgBean); AddTime is ISO text. */
public class InboxMsgBean {
    private String InboxMsgId;
    private String MsgModuleType;
    private String ClassID;
    private String MsgID;
    private String Content;
    private String AddTime;
    private boolean IsRead;
    private transient boolean mCheckInEditionMode;

    public String getInboxMsgId() {
        return InboxMsgId;
    }

    public String getMsgModuleType() {
        return MsgModuleType;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getMsgID() {
        return MsgID;
    }

    public String getContent() {
        return Content;
    }

    public DateTime getAddTime() {
        return DateTime.parse(AddTime);
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public boolean isCheckInEditionMode() {
        return mCheckInEditionMode;
    }

    public void setCheckInEditionMode(boolean checkInEditionMode) {
        mCheckInEditionMode = checkInEditionMode;
    }
}
