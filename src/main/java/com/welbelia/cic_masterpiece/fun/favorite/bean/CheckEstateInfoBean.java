/*
 * Serializable holder for a list of StatusBean entries, each an id with a validity flag, kept
 * under NoticeStatusList.
 */
package com.welbelia.cic_masterpiece.fun.favorite.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckEstateInfoBean implements Serializable {


    private ArrayList<StatusBean> NoticeStatusList;

    public ArrayList<StatusBean> getNoticeStatusList() {
        return NoticeStatusList;
    }

    public void setNoticeStatusList(ArrayList<StatusBean> NoticeStatusList) {
        this.NoticeStatusList = NoticeStatusList;
    }


}
