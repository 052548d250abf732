/*
 * Holds one estate's identifiers, display name, images and contact data, and lets it act both as
 * the estate record of a merchant-estate pair and as a paged business object. Values arrive
 * through the constructor, through Parcel restoring, or through JSON field mapping such as the
 * Gson conversion in AppConfiguration; paging fields are set afterwards by whatever pages the
 * list. Parcelable is implemented by hand, so writeToParcel and the Parcel constructor must keep
 * exactly the same field order. The bean hands itself out as its own EstateInterface.
 */
package com.welbelia.basic.pub.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.cic_masterpiece.AppConfiguration;

import java.util.Locale;

public class EstateBean implements AppMerchantEstateInterface, PageBuzObj {

    private String EstateCss;

    /**
     * Paging state set through PageBuzObj; both values are parceled, so a restored bean keeps its
     * page position.
     */
    private int mRowNumber;
    private int mPagination;

    /**
     * Returned as the paging start tag; no method here sets it, so only Parcel restore or JSON
     * field mapping fills it.
     */
    private String CurrentServerTime;

    /**
     * Field names are capitalised to match JSON keys when Gson maps this class by field name, so
     * renaming a field changes which key fills it.
     */
    private String Name;
    private boolean HasStartImage;
    private String StartImage;
    private String LocationAxis;
    private String PSPhone;
    private String AndroidAppLogo;
    private String AndroidBgImageUrl;
    private boolean ClubhouseIsOpening;
    private String AppEstateId;
    private String EstateId;
    private String EstateCode;
    private String AppCode;
    private String AppMerchantId;

    /**
     * Images, phone, location, the two flags, paging and server time keep their defaults here:
     * null, false or 0.
     */
    public EstateBean(String AppMerchantId, String AppEstateId, String Name, String EstateId, String EstateCode, String AppCode, String EstateCss) {
        this.AppMerchantId = AppMerchantId;
        this.AppEstateId = AppEstateId;
        this.EstateId = EstateId;
        this.EstateCode = EstateCode;
        this.AppCode = AppCode;
        this.EstateCss = EstateCss;
        this.Name = Name;
    }

    public String getAppEstateId() {
        return AppEstateId;
    }

    public String getEstateCss() {
        return EstateCss;
    }

    public String getEstateCode() {
        return EstateCode;
    }

    /**
     * Ignores the locale and returns the single stored Name, so every language mode gets the same
     * text.
     */
    @Override
    public String getEstateName8LanguageMode(Locale languageMode) {
        return Name;
    }

    /**
     * Needs AppConfiguration to be initialised first, otherwise getInstance throws
     * IllegalStateException.
     */
    public String getName() {
        return getEstateName8LanguageMode(AppConfiguration.getInstance().getLanguageMode());
    }

    public boolean isHasStartImage() {
        return HasStartImage;
    }

    public String getStartImage() {
        return StartImage;
    }

    public String getLocationAxis() {
        return LocationAxis;
    }

    public String getPSPhone() {
        return PSPhone;
    }

    public String getAndroidAppLogo() {
        return AndroidAppLogo;
    }

    public String getAndroidBgImageUrl() {
        return AndroidBgImageUrl;
    }

    public boolean isClubhouseIsOpening() {
        return ClubhouseIsOpening;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pageNO) {
        this.mPagination = pageNO;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int pageCount) {
        this.mRowNumber = pageCount;
    }

    /**
     * The paging start tag is the server time captured with this record, not an id.
     */
    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    /**
     * Paged lists identify this estate by its app-side estate id.
     */
    @Override
    public String getIdStr() {
        return getAppEstateId();
    }

    @Override
    public String getAppMerchantId() {
        return AppMerchantId;
    }

    @Override
    public void setAppMerchantId(String appMerchantId) {
        AppMerchantId = appMerchantId;
    }

    @Override
    public void setAppCityId(long appCityId) {

    }

    @Override
    public void setCityName8LanguageMode(Locale languageMode, String cityName) {

    }

    @Override
    public void setAppEstateId(String appEstateCode) {

    }

    @Override
    public void setEstateCode(String estateCode) {

    }

    @Override
    public void setEstateName8LanguageMode(Locale languageMode, String estateName) {

    }

    /**
     * Reads the language mode once and uses it for both the city and the estate name, so both come
     * from the same language. The argument must be non-null, since its getters are called
     * directly.
     */
    @Override
    public void setEstateInterface(EstateInterface estateInterface) {
        this.setAppCityId(estateInterface.getAppCityId());
        Locale languageMode = BaseAppConfiguration.getInstance().getLanguageMode();
        this.setCityName8LanguageMode(languageMode, estateInterface.getCityName8LanguageMode(languageMode));

        this.setAppEstateId(estateInterface.getAppEstateId());
        this.setEstateCode(estateInterface.getEstateCode());
        this.setEstateName8LanguageMode(languageMode, estateInterface.getEstateName8LanguageMode(languageMode));
        this.EstateCss = estateInterface.getEstateCss();
    }

    /**
     * The bean is its own estate record, so changes made through either view affect the same
     * object.
     */
    @Override
    public EstateInterface getEstateInterface() {
        return this;
    }

    /**
     * No city is stored, so this reports 0 and the city-name getter below returns null.
     */
    @Override
    public long getAppCityId() {
        return 0;
    }

    @Override
    public String getCityName8LanguageMode(Locale languageMode) {
        return null;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one;
     * booleans go as a single byte, 1 for true and 0 for false. Adding or moving a field needs the
     * same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeByte(this.HasStartImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.StartImage);
        dest.writeString(this.LocationAxis);
        dest.writeString(this.PSPhone);
        dest.writeString(this.AndroidAppLogo);
        dest.writeString(this.AndroidBgImageUrl);
        dest.writeByte(this.ClubhouseIsOpening ? (byte) 1 : (byte) 0);
        dest.writeString(this.AppEstateId);
        dest.writeString(this.EstateId);
        dest.writeString(this.EstateCode);
        dest.writeString(this.AppCode);
        dest.writeString(this.EstateCss);
        dest.writeString(this.AppMerchantId);
        dest.writeInt(this.mRowNumber);
        dest.writeInt(this.mPagination);
        dest.writeString(this.CurrentServerTime);
    }

    /**
     * Any nonzero byte reads back as true.
     */
    protected EstateBean(Parcel in) {
        this.Name = in.readString();
        this.HasStartImage = in.readByte() != 0;
        this.StartImage = in.readString();
        this.LocationAxis = in.readString();
        this.PSPhone = in.readString();
        this.AndroidAppLogo = in.readString();
        this.AndroidBgImageUrl = in.readString();
        this.ClubhouseIsOpening = in.readByte() != 0;
        this.AppEstateId = in.readString();
        this.EstateId = in.readString();
        this.EstateCode = in.readString();
        this.AppCode = in.readString();
        this.EstateCss = in.readString();
        this.AppMerchantId = in.readString();
        this.mRowNumber = in.readInt();
        this.mPagination = in.readInt();
        this.CurrentServerTime = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel; newArray returns
     * a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<EstateBean> CREATOR = new Parcelable.Creator<EstateBean>() {
        @Override
        public EstateBean createFromParcel(Parcel source) {
            return new EstateBean(source);
        }

        @Override
        public EstateBean[] newArray(int size) {
            return new EstateBean[size];
        }
    };
}
