/*
 * Holds one e-card record, exposing its data only through getters, together with the page number
 * and page size that PageBuzObj requires. Apart from the id and name set by the two-argument
 * constructor, this class has no setters for the data fields. For paging, the record's server time
 * serves as the start tag and its card id as the id tag.
 */
package com.welbelia.fun.ecard.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

/**
 * Bean对象：ECardBean
 */
public class ECardBean implements PageBuzObj {

    public static final String ID_LOCAL_ADDITION = "0"; // 本地添加的ECardBean的id规范

    private String ECardId;
    private String Name;
    private String UserName;
    private String CurrentServerTime;
    private String CICMemberQRCode;
    /**
     * Read by the detail screen as a number of seconds before the QR code is fetched again; it
     * stays 0 if never set.
     */
    private int QRCodeEffectiveDuration;
    private String CICMemberImage;
    private String CICMemberInfo;


    public String getCICMemberImage() {
        return CICMemberImage;
    }

    public ECardBean() {
    }

    public ECardBean(String eCardId, String name) {
        ECardId = eCardId;
        Name = name;
    }

    // 本地增加型实例
    public static ECardBean newAdditionInstance() {
        // Every field stays null or 0, so the id is not set to ID_LOCAL_ADDITION here.
        return new ECardBean();
    }

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getECardId() {
        return ECardId;
    }


    //
    // 分页标准接口: 实现
    //  PageBuzObj接口
    //

    //分页计数
    private int mPagination;

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    //单页条数
    private int mRowNumber;

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }

    //分页起始标志
    @Override
    public String getStartTag() {
        // The paging start marker is the record's server time, so it is null for records that
        // never received one.
        return CurrentServerTime;
    }

    //分页id标志
    @Override
    public String getIdStr() {
        return ECardId;
    }

    public String getCICMemberQRCode() {
        return CICMemberQRCode;
    }

    public String getCICMemberInfo() {
        return CICMemberInfo;
    }

    public String getCardNo() {
        // The card number shown on the detail screen is the UserName field, which the screen
        // prints after "No.: ".
        return UserName;
    }


    public int getQRCodeEffectiveDuration() {
        return QRCodeEffectiveDuration;
    }

}
