/*
 * Holds app-wide settings in a single instance created at Application start through Builder, and
 * forwards each change of user, selected estate or language to the feature modules and to MMKV
 * storage. Builder seeds that instance with ServerUtil's default estate; getInstance returns it
 * and throws until it exists. Selected estates are always read back as EstateBean, with
 * EstateInfosBean values converted through Gson. It also keeps per-user and per-estate flags,
 * default look-back times and first-run flags; changes to the first-login and handover-notice maps
 * are saved at once through commitSave, while the plain setters only change memory. Subclass
 * fields are parceled after the base part.
 */
package com.welbelia.cic_masterpiece;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.os.Parcel;

import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.MerchantModule.MerchantMvpModule;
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
     * API content ids per language, chosen by getLanguageType.
     */
    public static final int LANGUAGE_ID_ENGLISH = 1;
    public static final int LANGUAGE_ID_TRADITIONAL_CHI = 2;
    public static final int LANGUAGE_ID_SIMPLE_CHI = 3;
    public static final long BTN_CLICK_SHAKE_PERIOD = 2;

    /**
     * 须在{@link android.app.Application}启动时手动进行初始化后才能调用
     */
    public static AppConfiguration getInstance() {
        // The cast below holds only when the shared instance was built by this class's Builder.
        if (_instance == null) {
            throw new IllegalStateException("【！！必须在使用BaseAppConfiguration或子类的 getInstance()或getContext()方法之前" +
                    "调用new BaseAppConfiguration.Builder().init(getContext());进行初始化。】\n" +
                    "* 通常来讲最保险的位置是在：自定义application的oncreate方法中，即app一启动即进行初始化");
        }
        return (AppConfiguration) _instance;
    }

    /**
     * First-run style flags start true and stay so until a setter clears them.
     */
    private boolean mTipsNotificationsFirstTime = true;
    private boolean mOpenJpushNotification = true;
    private DateTime mFoodTime;
    private DateTime mNoticeTime;
    /**
     * Login ids seen before; an absent or false entry means first login.
     */
    private HashMap<String, Boolean> mUserHasLoginHashMap = new HashMap<>();

    /**
     * Keyed by the logged-in user's id, as written by setHasConfirmNoticeOfHandoverReservation.
     */
    private HashMap<String, Boolean> mHasConfirmNoticeOfHandoverReservation = new HashMap<>();

    /**
     * createConfiguration seeds the new instance with ServerUtil's default selected estate.
     */
    public static class Builder extends BaseAppConfiguration.InnerBuilder {
        @Override
        protected BaseAppConfiguration createConfiguration() {

            EstateBean estateBean = ServerUtil.getDefaultSelectedEstate();
            return new AppConfiguration(estateBean);
        }
    }

    /**
     * Any stored user must be a UserLoginBean for this cast; UserNotLoginException may come from
     * the base as declared.
     */
    @Override
    public UserLoginBean getUserLoginBean() throws UserNotLoginException {
        return (UserLoginBean) super.getUserLoginBean();
    }

    /**
     * Passes a general UserInterface straight to the base, without the module and MMKV updates of
     * the UserLoginBean overload; calls whose argument is typed UserLoginBean resolve to that
     * overload instead.
     */
    @Deprecated
    @Override
    public BaseAppConfiguration setUserLoginBean(UserInterface user) {
        return super.setUserLoginBean(user);
    }

    /**
     * The base stores the estate first so the read-back below returns the new one; that read-back
     * converts an EstateInfosBean to EstateBean before its id and code go to the announce and
     * utility modules and the bean is cached in MMKV with the server option.
     */
    @Override
    public AppConfiguration setCurrentSelectedEstate(EstateInterface currentSelectedEstate) {
        super.setCurrentSelectedEstate(currentSelectedEstate);
        ECommerce.getConfiguration().setEstate(currentSelectedEstate);

        EstateBean estateBean = getCurrentSelectedEstate();
        AnnounceMvpModule.getInstance().setEstateId(estateBean.getAppEstateId());
        HkUtilsModule.getInstance().setEstateCode(estateBean.getEstateCode());

        // 存入缓存中
        MMKVHelper.initObjs4GlobalSettings(ServerUtil.getBgServerOption(), estateBean);
        return this;
    }

    public AppConfiguration setUserLoginBean(UserLoginBean user) {
        // A null user, as on logout, counts as not a visitor and still reaches every module, the
        // base and MMKV.
        boolean isVisitor = user != null && user.isVisitor();
        InboxMvpModule.getInstance().setUser(user, isVisitor);
        AnnounceMvpModule.getInstance().setUser(user, isVisitor);
        ClubHouseMvpModule.getInstance().setUser(user, isVisitor);
        InboxMvpModule.getInstance().setUser(user, isVisitor);
        AnnounceMvpModule.getInstance().setUser(user, isVisitor);
        ClubHouseMvpModule.getInstance().setUser(user, isVisitor);
        // ECommerce may not be created yet, so the user is pushed only when an instance exists.
        if (ECommerce.getInstance() != null) {
            ECommerce.getInstance().setUser(user);
        }
        MerchantMvpModule.getInstance().setUser(user);

        super.setUserLoginBean(user);

        // 对于MMKV 登录后用户数据的存储
        Gson gson = new Gson();
        MMKVHelper.initObjs4UserBean(gson.toJson(user));
        return this;
    }

    @Override
    public BaseAppConfiguration setLanguageMode(Locale languageMode) {
        // Modules and MMKV receive the new mode before the base stores it.
        MerchantMvpModule.getInstance().changeLanguageMode(languageMode);
        HkUtilsModule.getInstance().setLanguageMode(languageMode);
        AnnounceMvpModule.getInstance().setLanguageMode(languageMode);
        MMKVHelper.initObjs4CurrentLanguage(languageMode);
        L.e("cic", "初始化MMKV語言" + languageMode);
        return super.setLanguageMode(languageMode);
    }

    /**
     * 从JSON字符串恢复用户登录信息
     */
    public AppConfiguration setUserLoginBeanStr(String validVisitor) {
        // Gson returns null for null or empty input, which then goes through
        // setUserLoginBean(null); malformed JSON throws JsonSyntaxException.
        Gson gson = new Gson();
        setUserLoginBean(gson.fromJson(validVisitor, UserLoginBean.class));
        return this;
    }
    //根据app选则的语言模式进行更新context
    public static Context updateResources (Context context,  Locale locale){
        // Builds a new Context whose resources use the given locale; callers must use the returned
        // Context, because the argument is only reassigned locally. LocaleList needs API level 24
        // or newer.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static Context createNewLanguageConfigurationContext(Context context) {
        // Reads the stored mode, so it throws IllegalStateException before initialisation.
        return BaseAppConfiguration.createNewLanguageConfigurationContext(context, getInstance().getLanguageMode());
    }

    public static void initLanguage() {
        // The base initialisation runs before the mode is read; the mode is then pushed to every
        // module.
        BaseAppConfiguration.initLanguage();

        Locale languageMode = getInstance().getLanguageMode();
        InboxMvpModule.getInstance().setLanguageMode(languageMode);
        AnnounceMvpModule.getInstance().setLanguageMode(languageMode);
        ClubHouseMvpModule.getInstance().setLanguageMode(languageMode);
        HkUtilsModule.getInstance().setLanguageMode(languageMode);

        ECommerce.EcConfiguration configuration = ECommerce.getConfiguration();
        // The ECommerce configuration can be absent, so it is updated only when present.
        if (configuration != null) {
            configuration.setLanguageMode(languageMode);
        }

        // 切换语言逻辑 模块切换
        WeatherModule.getInstance().changeLanguageMode(languageMode);
        MerchantMvpModule.getInstance().changeLanguageMode(languageMode);

        HkUtilsModule.getInstance().setLanguageMode(languageMode);
    }

    @Override
    public EstateBean getCurrentSelectedEstate() {
        // An EstateInfosBean is copied into a new EstateBean by writing it to JSON and reading it
        // back, so only fields whose JSON names match EstateBean's field names carry over, and
        // each call returns a fresh copy whose changes do not reach the stored estate. Any other
        // stored value is cast and must be an EstateBean; null stays null.
        EstateInterface estate = super.getCurrentSelectedEstate();
        if (estate instanceof EstateInfosBean) {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(estate), EstateBean.class);
        } else {
            return (EstateBean) estate;
        }
    }

    /**
     * 得到当前app所选语言所对应的 接口数据contentid。
     */
    public int getLanguageType() {
        // The ids are passed in simplified Chinese, traditional Chinese, English order for SysRes
        // to choose from by the current mode.
        return SysRes.chooseContentAccordingToLanguageMode(getLanguageMode(),
                LANGUAGE_ID_SIMPLE_CHI, LANGUAGE_ID_TRADITIONAL_CHI, LANGUAGE_ID_ENGLISH);
    }

    @Override
    public void commitSave() {
        saveAppConfiguration();
    }

    private boolean mFirstWarning = true;

    private boolean mShowGuidancePage = true;

    /**
     * Private, so new instances come from Builder or from a Parcel.
     */
    private AppConfiguration(EstateBean currentSelectedEstate) {
        super(currentSelectedEstate);
    }

    public boolean isFirstLogin(String loginId) {
        // A missing entry and a stored false both count as a first login; saveNoFirstLogin writes
        // true and saves at once.
        Boolean firstLogin = mUserHasLoginHashMap.get(loginId);
        return firstLogin == null || !firstLogin;
    }

    public void saveNoFirstLogin(String loginId) {
        mUserHasLoginHashMap.put(loginId, true);
        commitSave();
    }

    public boolean hasConfirmNoticeOfHandoverReservation(String userName) {
        // Only a stored true counts; callers must pass the user id, since that is the key the
        // setter writes.
        Boolean hasConfirmNoticeOfHandoverReservation = mHasConfirmNoticeOfHandoverReservation.get(userName);
        return hasConfirmNoticeOfHandoverReservation != null && hasConfirmNoticeOfHandoverReservation;
    }

    public void setHasConfirmNoticeOfHandoverReservation() {
        try {
            // Keys by the logged-in user's id; with no logged-in user the exception is printed and
            // nothing is saved.
            mHasConfirmNoticeOfHandoverReservation.put(getUserLoginBean().getUserId(), true);
            commitSave();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    public DateTime getFoodTime() {
        // When unset, returns five months before the moment of the call, recomputed on every call.
        return mFoodTime == null ? new DateTime().plusMonths(-5) : mFoodTime;
    }

    public AppConfiguration setFoodTime(DateTime mFoodTime) {
        // Kept in memory only until commitSave runs.
        this.mFoodTime = mFoodTime;
        return this;
    }

    public DateTime getNoticeTime() {
        // When unset, returns one month before the moment of the call.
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
     * Estate ids whose disclaimer has been shown; setEstateShowedTag does not call commitSave.
     */
    private HashMap<String, Boolean> EstateDisclaimShowTag = new HashMap<>();

    public boolean isShowCurrentEstateDisclaimOrNot() {
        // True until setEstateShowedTag records the current estate's id; false when no estate is
        // selected.
        EstateBean estate = getCurrentSelectedEstate();
        if (estate == null)
            return false;
        String appEstateId = estate.getAppEstateId();
        Boolean b = EstateDisclaimShowTag.get(appEstateId);
        return b == null;
    }

    public BaseAppConfiguration setEstateShowedTag() {
        // Does nothing when no estate is selected.
        EstateBean estate = getCurrentSelectedEstate();
        if (estate == null)
            return this;
        String appEstateId = estate.getAppEstateId();
        EstateDisclaimShowTag.put(appEstateId, true);
        return this;
    }

    protected AppConfiguration(Parcel in) {
        // After the base part, reads the subclass fields in the same order writeToParcel writes
        // them; the serializable reads are unchecked casts.
        super(in);
        this.mFoodTime = (DateTime) in.readSerializable();
        this.mNoticeTime = (DateTime) in.readSerializable();
        this.mUserHasLoginHashMap = (HashMap<String, Boolean>) in.readSerializable();
        this.mFirstWarning = in.readByte() != 0;
        this.mShowGuidancePage = in.readByte() != 0;
        this.mTipsNotificationsFirstTime = in.readByte() != 0;
        this.mOpenJpushNotification = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mFoodTime);
        dest.writeSerializable(this.mNoticeTime);
        dest.writeSerializable(this.mUserHasLoginHashMap);
        // Booleans go as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.mFirstWarning ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowGuidancePage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mTipsNotificationsFirstTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mOpenJpushNotification ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
