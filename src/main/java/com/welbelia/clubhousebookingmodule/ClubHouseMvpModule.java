/*
 * Process-wide configuration for the clubhouse booking module, reached through a lazily created
 * singleton. init stores the context (weakly), background server option, estate, user, locale,
 * request-interface type and two booking flags, and the data layer reads these on every request.
 * init must therefore run before any request; getBgServerOption throws IllegalStateException until
 * it has. The request type also decides isUseResultMessageFormBackend, and the locale is mapped to
 * the numeric language IDs sent to the server.
 */
package com.welbelia.clubhousebookingmodule;

import android.content.Context;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseEstateBean;
import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseEstateInterface;
import com.welbelia.utils.resource.LanguageHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.model.bean.ServerOptionInterface;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ClubHouseMvpModule {

	public static String ClientType = "2";
	public static final int ANDROID_CLIENT = 2;

	public static String MasterSecret = "YOUR_MASTER_SECRET";

	public final static String NEED_INIT = "需要先调用 com.welbelia.InboxModule.InboxMvpModule#init() 方法进行初始化";

	/**
	 * Values for mHttpRequestableArgsType. ChbDataManager picks a server interface variant by
	 * comparing against 0, 1 and VJ; any other value, including 2, selects the V3 variant.
	 */
	public static final int INT_HttpRequestType_0 = 0;
	public static final int INT_HttpRequestType_1 = 1;
	public static final int INT_HttpRequestType_2 = 2;
	public static final int INT_HttpRequestType_VJ = 3;

	/**
	 * Server-side language IDs returned by getLanguageType and getLanguageId.
	 */
	public static final int LANGUAGE_ID_SIMPLE_CHI = 3;
	public static final int LANGUAGE_ID_TRADITIONAL_CHI = 2;
	public static final int LANGUAGE_ID_ENGLISH = 1;

	/**
	 * User 对象 是 本模块 必需的业务参数
	 */
	private UserInterface mUser;
	private Locale mLanguageMode;
	private ClubHouseEstateInterface mEstate;
	private int mHttpRequestableArgsType;
	
	/**
	 * Held weakly so the module does not keep a Context alive; getContext can therefore return
	 * null once it is collected.
	 */
	private WeakReference<Context> mContextWeakReference;

	private ServerOptionInterface mBgServerOption;
	public ClubHouseMvpModule init(Context c,
							       ServerOptionInterface bgServerOption,
									ClubHouseEstateInterface estate,
							  		UserInterface user,
							  		Locale languageMode,
								   int httpRequestableArgsType,
								   boolean isNeedPayOffline,
								   boolean isCanCancelBookingOnApp) {
		mContextWeakReference = new WeakReference<>(c);
		mBgServerOption = bgServerOption;
		mEstate = estate;
		mUser = user;
		mLanguageMode = languageMode;
		mHttpRequestableArgsType = httpRequestableArgsType;
		mIsNeedPayOffline = isNeedPayOffline;
		mIsCanCancelBookingOnApp = isCanCancelBookingOnApp;
		return this;
	}

	private boolean mIsNeedPayOffline;
	private boolean mIsCanCancelBookingOnApp;
	private boolean mThePapillonsAlertDialog = false;


	public void setThePapillonsAlertDialog(boolean thePapillonsAlertDialog) {
		mThePapillonsAlertDialog = thePapillonsAlertDialog;
	}

	public boolean isThePapillonsAlertDialog() {
		return mThePapillonsAlertDialog;
	}

	@Deprecated
	public void init(Context c , ServerOptionInterface serverOption,
					 ServerOptionInterface bgServerOption, String appEstateId, UserInterface user, boolean isUserLogin, Locale languageMode, String dataEstateSpareId, String esetateId) {
			// Legacy entry point that builds the estate from esetateId and appEstateId, forces
			// request type 0 and enables both booking flags. serverOption, isUserLogin and
			// dataEstateSpareId are not passed on.
			init(c,
					bgServerOption,
					new ClubHouseEstateBean(esetateId, appEstateId),
					user,
					languageMode,
					0
					,true
					,true
			);
	}


	/**
	 * Mutates the current estate object, so init or setEstate must have supplied one first or this
	 * throws NullPointerException.
	 */
	public ClubHouseMvpModule setEstateCode(String appEstateId) {
		mEstate.setEstateCode(appEstateId);
		return this;
	}

	private static ClubHouseMvpModule sInstance;

	public static ClubHouseMvpModule getInstance() {

		// The second check inside the lock stops two threads that both saw null from each creating
		// an instance.
		if (sInstance == null) {
			synchronized (ClubHouseMvpModule.class) {
				if (sInstance == null)
					sInstance = new ClubHouseMvpModule();
			}
		}

		return sInstance;
	}


	public Context getContext() {
		return mContextWeakReference.get();
	}

	/**
	 * 云端语言id
	 * @return
	 */
	public int getLanguageType() {
		// Delegates to SysRes with the IDs in simplified, traditional, English order;
		// ChbDataManager sends the result as the request language.
		return SysRes.chooseContentAccordingToLanguageMode(mLanguageMode, LANGUAGE_ID_SIMPLE_CHI, LANGUAGE_ID_TRADITIONAL_CHI, LANGUAGE_ID_ENGLISH);
	}

	public Locale getLanguageMode() {
		return mLanguageMode;
	}

	public UserInterface getUser() {
		return mUser;
	}

	public ServerOptionInterface getBgServerOption() {

		if (mBgServerOption == null)
			throw new IllegalStateException(NEED_INIT);

		return mBgServerOption;
	}

	public ClubHouseMvpModule setEstateId(String esetateId) {
		mEstate.setAppEstateId(esetateId);
		return this;
	}

	public void setUser(UserInterface user, boolean isUserLogin) {
		this.mUser = user;
	}

	public void setLanguageMode(Locale languageMode) {
		this.mLanguageMode = languageMode;
	}

	/**
	 * ChbDataManager sends this value as the estate id in both list and cancel requests.
	 */
	public String getEstateId() {
		return mEstate.getEstateId4Old();
	}

	public ClubHouseEstateInterface getEstate() {
		return mEstate;
	}

	public void setEstate(ClubHouseEstateInterface estate) {
		mEstate = estate;
	}

	public void setCanCancelBookingOnApp(boolean isCanCancelBookingOnApp) {
		mIsCanCancelBookingOnApp = isCanCancelBookingOnApp;
	}

	public void setNeedPayOffline(boolean needPayOffline) {
		mIsNeedPayOffline = needPayOffline;
	}

	public boolean isNeedPayOffline() {
		return mIsNeedPayOffline;
	}

	public boolean isCanCancelBookingOnApp() {
		return mIsCanCancelBookingOnApp;
	}


	public static Integer getLanguageId() {
		Locale languageMode = ClubHouseMvpModule.getInstance().getLanguageMode();
		// Static counterpart of getLanguageType that reads the singleton's current locale and maps
		// it through LanguageHelper, supplying English as an extra fourth choice.
		return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, LANGUAGE_ID_SIMPLE_CHI, LANGUAGE_ID_TRADITIONAL_CHI, LANGUAGE_ID_ENGLISH, LANGUAGE_ID_ENGLISH);
	}

	public int getHttpRequestableArgsType() {
		return mHttpRequestableArgsType;
	}


	/**
	 * 作废
	 * @param useResultMessageFormBackend
	 * @return
	 */
	@Deprecated
    public ClubHouseMvpModule setUseResultMessageFormBackend(boolean useResultMessageFormBackend) {
		// The argument is not stored; isUseResultMessageFormBackend derives its answer from the
		// request type alone.
		return this;
    }

	private String mDeviceInfo;




	public String getDeviceInfo() {
		return mDeviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		mDeviceInfo = deviceInfo;
	}

	private boolean mEnableCreatorPageReserveBtn  = true;


	public boolean isEnableCreatorPageReserveBtn() {
		return mEnableCreatorPageReserveBtn;
	}

	public void setEnableCreatorPageReserveBtn(boolean enableCreatorPageReserveBtn) {
		mEnableCreatorPageReserveBtn = enableCreatorPageReserveBtn;
	}

	public boolean isUseResultMessageFormBackend() {
		// True only for request types 2 and 3 (VJ); for example, init with type 0 or 1 gives
		// false.
		return mHttpRequestableArgsType == 2 || mHttpRequestableArgsType == 3;
	}
}
