// Stand-in for the maker's Module library (beans): an estate that also names its merchant id.
package com.welbelia.Module.bean;

public interface AppMerchantEstateInterface extends EstateInterface {
    String getAppMerchantId();

    void setAppMerchantId(String appMerchantId);
}
