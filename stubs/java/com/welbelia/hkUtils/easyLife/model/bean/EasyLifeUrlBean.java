// Stand-in for the maker's hkUtils library (easyLife): the address of the estate's easy-living web page.
package com.welbelia.hkUtils.easyLife.model.bean;

public class EasyLifeUrlBean {
    private String WebUrl;

    public String getWebUrl() {
        return WebUrl;
    }
}
