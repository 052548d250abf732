package com.welbelia.basic.fun.pushMsg.model.bean;

import java.io.Serializable;

/**
 * One push or inbox message as the routing page gets it: class id (what kind of page), message id
 * (an announcement id, merchant id or app-page uri, by class) and the text to show.
 */
public class PushMsgBean implements Serializable {
    private final int mClassId;
    private final String mMsgId;
    private final String mAlertStr;

    public PushMsgBean(int classId, String msgId, String alertStr) {
        mClassId = classId;
        mMsgId = msgId;
        mAlertStr = alertStr;
    }

    public int getClassId() {
        return mClassId;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getAlertStr() {
        return mAlertStr;
    }
}
