/*
 * Plain holder for two lists of StatusBean id-and-validity entries, one for merchants and one for
 * necessities; unlike StatusBean and CheckEstateInfoBean, it does not implement Serializable.
 */
package com.welbelia.cic_masterpiece.fun.favorite.bean;

import java.util.ArrayList;

public class CheckStatusListBean {

    private ArrayList<StatusBean> MerchantStatusList;
    private ArrayList<StatusBean> NecessityStatusList;

    public ArrayList<StatusBean> getMerchantStatusList() {
        return MerchantStatusList;
    }

    public void setMerchantStatusList(ArrayList<StatusBean> MerchantStatusList) {
        this.MerchantStatusList = MerchantStatusList;
    }

    public ArrayList<StatusBean> getNecessityStatusList() {
        return NecessityStatusList;
    }

    public void setNecessityStatusList(ArrayList<StatusBean> NecessityStatusList) {
        this.NecessityStatusList = NecessityStatusList;
    }
}
