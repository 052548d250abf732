/*
 * Holds the app-wide settings object, reached through getInstance after the nested Builder has
 * created it, with per-user and per-estate flags kept in HashMaps keyed by user id or estate id.
 * Setting the user, the selected estate or the language also pushes that value to several feature
 * modules and to MMKVHelper, next to the superclass's own storage. Only saveNoFirstLogin and
 * setHasConfirmNoticeOfHandoverReservation call commitSave themselves; the chained setters only
 * change fields. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package com.welbelia.basic.pub.model;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.os.Parcel;

import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.MerchantModule.MerchantMvpModule;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.BaseCicAppConfiguration;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.pub.utils.ServerUtil;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.weather.WeatherModule;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.estate.model.bean.EstateInfosBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.SysRes;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTime;

public class AppConfiguration extends BaseCicAppConfiguration {

    /**
     * 按鈕點擊顫抖時間
     */
    public static final long BTN_CLICK_SHAKE_PERIOD = 2;

    /*-------------------------------------------------start語言interface介面---------------------------------------------*/

    public final static int LANGUAGE_ID_ENGLISH = 1;//英语
    public final static int LANGUAGE_ID_TRADITIONAL_CHI = 2;//正体中文
    public final static int LANGUAGE_ID_SIMPLE_CHI = 3;//简体中文

    /*-------------------------------------------------end語言interface介面---------------------------------------------*/

    public static AppConfiguration getInstance() {
        // _instance is set in the superclass, so this throws until initialisation has run; the
        // cast further down fails with ClassCastException if that instance was not built by this
        // class's Builder.
        if (_instance == null) {
            throw new IllegalStateException("【！！必须在使用BaseAppConfiguration或子类的 getInstance()或getContext()方法之前调用new BaseAppConfiguration.Builder().init(getContext());进行初始化。】\n" +
                    "* 通常来讲最保险的位置是在：自定义application的oncreate方法中，即app一启动即进行初始化");
        }
        return ((AppConfiguration) _instance);
    }

    /*--------------------------開始可自定義的字段--------------------------*/

    /**
     * 美食气泡 真正 填充时间
     */
    private DateTime mFoodTime;
    /**
     * 公告气泡 真正 填充时间
     */
    private DateTime mNoticeTime;
    /**
     * 标识各用户是否已经在本app登陆过
     */
    private HashMap<String, Boolean> mUserHasLoginHashMap;
    /**
     * 标志是否已经手动，确认过所有的会所预约离线消息
     */
    private HashMap<String, Boolean> mHasConfirmNoticeOfHandoverReservation;
    /**
     * 是否需要展示引导页面  true：展示
     */
    private boolean mShowGuidancePage;

    /**
     * 是否第一次警告  true：第一次警告
     */
    private boolean mFirstWarning;
    /**
     * 消息通知，是否第一次显示
     */
    private boolean mTipsNotificationsFirstTime;

    /**
     * 是否 启用自定义Jpush通知栏
     * true：启用
     */
    private boolean mOpenJpushNotification;

    /**
     * 标示各屋苑的免责声明是否已经显示过
     */
    private HashMap<String, Boolean> EstateDisclaimShowTag;

    /*--------------------------結束可自定義的字段--------------------------*/

    public boolean isFirstLogin(String userId) {
        // A missing key and a stored false both count as a first login, so a user id never seen
        // before returns true.
        Boolean isLogin = mUserHasLoginHashMap.get(userId);
        return isLogin == null || !isLogin;
    }

    public void saveNoFirstLogin(String userId) {
        // Marks the user and persists at once, so later isFirstLogin calls for this id return
        // false, even after a restart if saveAppConfiguration stores the map.
        mUserHasLoginHashMap.put(userId, true);
        commitSave();
    }

    public boolean hasConfirmNoticeOfHandoverReservation(String userId) {
        // A missing entry reads as not confirmed, the opposite default to isFirstLogin.
        Boolean confirmed = mHasConfirmNoticeOfHandoverReservation.get(userId);
        return confirmed != null && confirmed;
    }

    public void setHasConfirmNoticeOfHandoverReservation(){
        try {
            // getUserLoginBean throws when nobody is logged in, so in that case nothing is stored
            // or saved and only the stack trace is printed.
            mHasConfirmNoticeOfHandoverReservation.put(getUserLoginBean().getUserId(), true);
            commitSave();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commitSave() {
        this.saveAppConfiguration();
    }

    public DateTime getFoodTime() {
        // The fallback is computed on each call and never stored, so until setFoodTime runs every
        // call returns five months before the current moment.
        return mFoodTime == null ? new DateTime().plusMonths(-5) : mFoodTime;
    }

    /**
     * Only assigns the field; the time is not persisted until commitSave is called.
     */
    public AppConfiguration setFoodTime(DateTime mRealFoodTime) {
        this.mFoodTime = mRealFoodTime;
        return this;
    }

    public DateTime getNoticeTime() {
        // Same fallback pattern with a one-month window; a stored value always takes precedence
        // over it.
        return mNoticeTime == null ? new DateTime().plusMonths(-1) : mNoticeTime;
    }

    public AppConfiguration setNoticeTime(DateTime mNoticeTime) {
        this.mNoticeTime = mNoticeTime;
        return this;
    }

    public boolean isTipsNotificationsFirstTime() {
        return mTipsNotificationsFirstTime;
    }

    public AppConfiguration setTipsNotificationsFirstTime(boolean mTipsNotificationsFirstTime) {
        this.mTipsNotificationsFirstTime = mTipsNotificationsFirstTime;
        return this;
    }

    public boolean isOpenJpushNotification() {
        return mOpenJpushNotification;
    }

    public AppConfiguration setOpenJpushNotification(boolean mOpenJpushNotification) {
        this.mOpenJpushNotification = mOpenJpushNotification;
        return this;
    }

    public boolean isShowGuidancePage() {
        return mShowGuidancePage;
    }

    public AppConfiguration setShowGuidancePage(boolean mShowGuidancePage) {
        this.mShowGuidancePage = mShowGuidancePage;
        return this;
    }

    public boolean isFirstWarning() {
        return mFirstWarning;
    }

    public AppConfiguration setFirstWarning(boolean mFirstWarning) {
        this.mFirstWarning = mFirstWarning;
        return this;
    }

    /**
     * true：表示没有显示
     * false:表示已经显示过
     */
    public boolean isShowCurrentEstateDisclaimOrNot(){
        // Returns true only when an estate is selected and its id has no entry yet; with no
        // selection it returns false, so no disclaimer is requested.
        EstateInfosBean currentEstate = getCurrentSelectedEstate();
        // 当前没有选择屋苑
        if (currentEstate == null) {
            return false;
        }
        String estateId = currentEstate.getAppEstateId();
        // Only absence is checked, so an entry stored as false still counts as already shown.
        return EstateDisclaimShowTag.get(estateId) == null;
    }

    /**
     * 设置当前选择过的屋苑 已经显示
     */
    public BaseAppConfiguration setEstateShowedTag(){
        EstateInfosBean currentEstate = getCurrentSelectedEstate();
        // 当前没有选择屋苑
        if (currentEstate == null) {
            return this;
        }
        String estateId = currentEstate.getAppEstateId();
        // The tag stays in memory until some later commitSave, because this method does not save
        // on its own.
        EstateDisclaimShowTag.put(estateId, true);
        return this;
    }

    @Override
    public UserLoginBean getUserLoginBean() throws UserNotLoginException {
        // Narrows the superclass result; UserNotLoginException propagates when no user is set.
        return ((UserLoginBean) super.getUserLoginBean());
    }

    @Override
    @Deprecated
    public BaseAppConfiguration setUserLoginBean(UserInterface user) {
        return super.setUserLoginBean(user);
    }

    @Override
    public AppConfiguration setCurrentSelectedEstate(EstateInterface currentSelectedEstate) {
        // The superclass stores the estate first, so the getCurrentSelectedEstate call below
        // returns the new value.
        super.setCurrentSelectedEstate(currentSelectedEstate);
        ECommerce.getConfiguration().setEstate(currentSelectedEstate);
        // The estate is read back as EstateInfosBean, and later cast to AppMerchantEstateInterface
        // for MMKVHelper, so the stored object must implement both types.
        EstateInfosBean estate = getCurrentSelectedEstate();
        AnnounceMvpModule.getInstance().setEstateId(estate.getAppEstateId());
        HkUtilsModule.getInstance().setEstateCode(estate.getEstateCode());
        MMKVHelper.initObjs4GlobalSettings(ServerUtil.getBgServerOption(), (AppMerchantEstateInterface) estate);
        return this;
    }

    public AppConfiguration setUserLoginBean(UserLoginBean userLoginBean) {

        // A null user counts as a non-visitor, and null is still passed on to the inbox and
        // announcement modules.
        boolean isVisitor = userLoginBean != null && userLoginBean.isVisitor();

        InboxMvpModule.getInstance().setUser(userLoginBean, isVisitor);
        AnnounceMvpModule.getInstance().setUser(userLoginBean, isVisitor);

        // The modules learn of the user before the superclass stores it; MMKVHelper receives the
        // user as JSON after that.
        super.setUserLoginBean(userLoginBean);

        MMKVHelper.initObjs4UserBean(new Gson().toJson(userLoginBean));
        return this;
    }

    @Override
    public BaseAppConfiguration setLanguageMode(Locale mLanguageMode) {

        // The modules and MMKV are updated with the new locale before the superclass stores it,
        // and the superclass result is returned as the chained value.
        MerchantMvpModule.getInstance().changeLanguageMode(mLanguageMode);
        HkUtilsModule.getInstance().setLanguageMode(mLanguageMode);
        AnnounceMvpModule.getInstance().setLanguageMode(mLanguageMode);
        MMKVHelper.initObjs4CurrentLanguage(mLanguageMode);
        L.e("base","初始化MMKV語言"+mLanguageMode);
        return super.setLanguageMode(mLanguageMode);
    }


    public AppConfiguration setUserLoginBeanStr(String userLoginBeanStr) {
        // Goes through the typed setter rather than the superclass, so the parsed user also
        // reaches the modules and MMKV.
        return setUserLoginBean(new Gson().fromJson(userLoginBeanStr, UserLoginBean.class));
    }

    public static Context updateResources(Context context, Locale locale) {
        // The locale is applied both as the primary locale and as a one-entry locale list, and the
        // returned context carries that configuration.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * 用于实现区分语言模式的多语言支持。
     */
    public static Context createNewLanguageConfigurationContext(Context context) {
        // Uses the stored language mode, so getInstance must already succeed when this runs.
        return BaseAppConfiguration.createNewLanguageConfigurationContext(context, getInstance().getLanguageMode());
    }

    public static void initLanguage() {
        // The superclass initialises the language first, so getLanguageMode below returns the
        // value that is then sent to every module.
        BaseAppConfiguration.initLanguage();
        Locale languageMode = getInstance().getLanguageMode();
        InboxMvpModule.getInstance().setLanguageMode(languageMode);
        AnnounceMvpModule.getInstance().setLanguageMode(languageMode);
        ClubHouseMvpModule.getInstance().setLanguageMode(languageMode);
        HkUtilsModule.getInstance().setLanguageMode(languageMode);
        ECommerce.EcConfiguration ecConfiguration = ECommerce.getConfiguration();
        // The e-commerce configuration may not exist yet, so it is updated only when present.
        if (ecConfiguration!=null){
            ecConfiguration.setLanguageMode(languageMode);
        }
        WeatherModule.getInstance().changeLanguageMode(languageMode);
        MerchantMvpModule.getInstance().changeLanguageMode(languageMode);
        HkUtilsModule.getInstance().setLanguageMode(languageMode);
    }

    @Override
    public EstateInfosBean getCurrentSelectedEstate() {
        return ((EstateInfosBean) super.getCurrentSelectedEstate());
    }

    public int getLanguageType() {
        // The ids are passed in simplified, traditional, English order; that argument order pairs
        // each id with a language mode inside SysRes.
        return SysRes.chooseContentAccordingToLanguageMode(getLanguageMode(), LANGUAGE_ID_SIMPLE_CHI, LANGUAGE_ID_TRADITIONAL_CHI, LANGUAGE_ID_ENGLISH);
    }

    /*-------------------------------------------------start實現parcelable接口、builder建造、private私有構造---------------------------------------------*/
    private AppConfiguration(EstateBean currentSelectedEstate) {
        // The flags start as true and the maps start empty, so a fresh install treats every user
        // as logging in for the first time and shows the guidance page.
        super(currentSelectedEstate);
        mTipsNotificationsFirstTime = true;
        mOpenJpushNotification = true;
        mUserHasLoginHashMap = new HashMap<>();
        mHasConfirmNoticeOfHandoverReservation = new HashMap<>();
        mShowGuidancePage = true;
        mFirstWarning = true;
        EstateDisclaimShowTag = new HashMap<>();
    }

    /**
     * Fields are first set to their defaults, so any field that is not in the parcel keeps its
     * default value. The reads below must stay in the same order as in writeToParcel: two
     * DateTimes, the login map, the four flag bytes, then the confirmation and disclaimer maps.
     */
    protected AppConfiguration(Parcel in) {
        super(in);
        mTipsNotificationsFirstTime = true;
        mOpenJpushNotification = true;
        mUserHasLoginHashMap = new HashMap<>();
        mHasConfirmNoticeOfHandoverReservation = new HashMap<>();
        mShowGuidancePage = true;
        mFirstWarning = true;
        EstateDisclaimShowTag = new HashMap<>();
        mFoodTime = ((DateTime) in.readSerializable());
        mNoticeTime = ((DateTime) in.readSerializable());
        // This map is assigned straight from the parcel, with no null check like the two maps read
        // last.
        mUserHasLoginHashMap = ((HashMap<String, Boolean>) in.readSerializable());
        // Each flag is one byte and any nonzero value means true, matching the 1 or 0 written in
        // writeToParcel.
        mFirstWarning = in.readByte() != 0;
        mShowGuidancePage = in.readByte() != 0;
        mTipsNotificationsFirstTime = in.readByte() != 0;
        mOpenJpushNotification = in.readByte() != 0;
        // A null map in the parcel leaves the empty default in place, so lookups still return the
        // "not confirmed" or "not shown" answers.
        HashMap<String, Boolean> confirmMap = (HashMap<String, Boolean>) in.readSerializable();
        if (confirmMap != null) {
            mHasConfirmNoticeOfHandoverReservation = confirmMap;
        }
        HashMap<String, Boolean> disclaimMap = (HashMap<String, Boolean>) in.readSerializable();
        if (disclaimMap != null) {
            EstateDisclaimShowTag = disclaimMap;
        }
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags stay 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract the Parcel constructor reads back: two DateTimes, the login
        // map, four flag bytes, then the confirmation and disclaimer maps.
        dest.writeSerializable(this.mFoodTime);
        dest.writeSerializable(this.mNoticeTime);
        dest.writeSerializable(this.mUserHasLoginHashMap);
        dest.writeByte((byte) (mFirstWarning ? 1 : 0));
        dest.writeByte((byte) (mShowGuidancePage ? 1 : 0));
        dest.writeByte((byte) (mTipsNotificationsFirstTime ? 1 : 0));
        dest.writeByte((byte) (mOpenJpushNotification ? 1 : 0));
        dest.writeSerializable(this.mHasConfirmNoticeOfHandoverReservation);
        dest.writeSerializable(this.EstateDisclaimShowTag);
    }

    public static class Builder extends BaseAppConfiguration.InnerBuilder {
        @Override
        protected BaseAppConfiguration createConfiguration() {
            // The new configuration starts with ServerUtil's default estate and with the defaults
            // set in the private constructor.
            EstateBean defaultSelectedEstate = ServerUtil.getDefaultSelectedEstate();
            return new AppConfiguration(defaultSelectedEstate);
        }
    }
    /*-------------------------------------------------end實現parcelable接口、builder建造、private私有構造---------------------------------------------*/
}
