/*
 * Sets up the whole application process at start-up. It configures two skinning systems, copies
 * the stored language, push registration ID and login state into MMKV, and prepares server request
 * helpers, image loading, push, the Facebook SDK, a local database and analytics. It then
 * initializes the feature modules (inbox, announcements, club house, merchant, HK personal centre,
 * e-commerce, payments, e-card, weather, gifts), passing each the shared server options, default
 * estate and locale that init builds first and later steps read back through
 * AppConfiguration.getInstance. The instance also serves as the host those modules call back into
 * for estate, map, login, page opening and the merchant UI factory. A started-activity counter
 * triggers a save and upload of visit records each time the app leaves the foreground.
 */
package com.welbelia.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.MerchantModule.MerchantContainerAppView;
import com.welbelia.MerchantModule.MerchantMvpModule;
import com.welbelia.MerchantModule.gui.MerchantUiFactory;
import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.fun.skin.loader.CaSkinPrefixBuildInLoader;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.merchant.TheMasterPieceMerchantUiFactory;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.pub.data.MPSharePreference;
import com.welbelia.cic_masterpiece.pub.utils.ServerUtil;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseEstateBean;
import com.welbelia.do_visit.save_upload.model.VisitRecordDataManager;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.ecommerce.function.e_commerce.ads.model.AdsDataManager;
import com.welbelia.ecommerce.pub.view.inter.EcommerceContainerApp;
import com.welbelia.fun.ecard.ECardModule;
import com.welbelia.fun.givingGift.GivingGiftModule;
import com.welbelia.fun.goShop.ecPersonalCenter.EcPersonalCenter;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.fun.weather.WeatherModule;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.pay.other.OtherModule;
import com.welbelia.pay.sicpay.sicprepay.SicPrePayModule;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.thirdParty.jPush.JpushManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.changeskin.SkinManager;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import rx_activity_result.Result;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 * className：AppApplication
 * 应用入口
 */
public class AppApplication extends AppBaseApplication implements MerchantContainerAppView, EcommerceContainerApp {
    /**
     * Changed only by the lifecycle callbacks registered in initUploadVisitRecord: +1 on each
     * start, -1 on each stop. The platform delivers those callbacks on the main thread, so the
     * plain int is never written from two threads.
     */
    public int mActivityCnt = 0; // 当前已启动的活动数，为 0 时表示在后台
    /**
     * No code in this class assigns it, so uploadVisitRecord sends whatever another caller stored,
     * or null.
     */
    public static String mResolution = null;
    /**
     * Replaced by every call to uploadVisitRecord; the upload callbacks compare against it to
     * decide whether to unsubscribe.
     */
    private static Subscription mUploadVisitRecordSubscription;
    /**
     * Weak so the static holder never keeps the Application strongly reachable; getContext returns
     * null until onCreate sets it.
     */
    private static WeakReference<AppApplication> sApplication;
    private final static String TAG = AppApplication.class.getSimpleName();
    /**
     * Sets the static reference first so getContext works inside init. Then it registers the
     * tinted drawable names and loads the "gv" skin through SkinCompatManager, and only after that
     * runs init.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        sApplication = new WeakReference<>(this);
        CaSkinPrefixBuildInLoader loader = new CaSkinPrefixBuildInLoader();
        // Resource names are passed as strings, so a misspelled name is not caught at compile
        // time.
        loader.addTintDrawableResId("inbox_msg_red_point");
        loader.addTintDrawableResId("main_shape_circle");
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
            .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
            .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
            .addInflater(new SkinCardViewInflater())                // CardView v7 控件换肤初始化[可选]
            .setSkinStatusBarColorEnable(true)                     // 开启状态栏换肤[可选]
            .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤[可选]
            .loadSkin("gv", Integer.MAX_VALUE);

        // Static accent colour for colour-string selector drawables; set once the skin is loaded
        // and before any module creates views.
        CaSkinPrefixBuildInLoader.setColorStrSelectorDrawableColorAccent("#AC9456");
        init();
    }


    /**
     * MultiDex.install runs here rather than in onCreate because classes in secondary dex files
     * cannot load until it returns.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * Steps run in a fixed order. The configuration is created before anything reads
     * AppConfiguration.getInstance, MMKV is seeded before modules start, and ServerUtil is
     * initialized before the modules read its server options. Umeng comes last because its mode
     * depends on flags held in the configuration.
     */
    private void init() {

        Context context = getApplicationContext();
        // Registers the foreground/background counter that drives the visit-record upload.
        initUploadVisitRecord(context);
        // getContext returns the Application itself here, since onCreate already set the weak
        // reference; the second builder repeats the creation with the application context.
        AppConfiguration.Builder configurationBuilder = new AppConfiguration.Builder();
        configurationBuilder.create(getContext());

        configurationBuilder = new AppConfiguration.Builder();
        configurationBuilder.create(context);

        // ARouter must be initialized before any module navigates by route.
        ARouter.init(this);

        // 初始化各种信息
        // 获取语言
        Locale languageMode = AppConfiguration.getInstance().getLanguageMode();
        // 读取当前是zh/en/中文/英文 MMKV
        if (MMKVHelper.getCurrentLanguage() == null) {
            // Only seeds the language when MMKV holds none, so a language the user picked earlier
            // survives restarts.
            MMKVHelper.initObjs4CurrentLanguage(languageMode);
        }

        // Written unconditionally on each start.
        MMKVHelper.initObjs4IsOwnerSide(true);

        // 读取当前JPush的registrationID
        MMKVHelper.initObjs4JPushRegistrationID(JPushInterface.getRegistrationID(getContext()));

        // 读取当前的登陆信息
        try {
            // getUserLoginBean throws UserNotLoginException when no user is stored. The exception
            // is ignored so start-up continues, and MMKV then keeps no user JSON; the null check
            // covers a null return.
            AppConfiguration appConfiguration = AppConfiguration.getInstance();
            UserLoginBean userLoginBean = appConfiguration.getUserLoginBean();
            if (userLoginBean != null) {
                MMKVHelper.initObjs4UserBean(new Gson().toJson(userLoginBean));
            }
        } catch (UserNotLoginException ignored) {

        }

        // Must run before any ServerUtil.getBgServerOption, getMerchantServerOption or
        // getDefaultSelectedEstate call below.
        ServerUtil.initServerRequest();
        PdfViewerHelper.init(this);
        initImageLoader(context);

        //极光
        JpushManager.getInstance().init(getApplicationContext(), MainActivity.class);
        // 关闭 debug 模式
        JpushManager.getInstance().setDebugMode(false);
        // Uses the stored push state; on the very first install that state is written as true only
        // in the block just below, after this call.
        JpushManager.getInstance().stopOrResumeJpush(MPSharePreference.getPushState(context));
        // Registers the app's push handling with the JPush manager initialized above.
        AppJpushManager.registerJpushManager();
        //判断是否是第一次安装app，第一次启动app，根据系统语言设置应用语言

        if (MPSharePreference.isFirstInstall(context)) {
            //默认状态
            MPSharePreference.savePushState(context, true);
            // Written inside the isFirstInstall branch, so the default push state and the
            // locale-based language below are set on the first start after install.
            MPSharePreference.saveFirstInstall(context);

            //获取手机语言
            String lanCode = Locale.getDefault().getLanguage();
            //获取手机区域
            final String country = Locale.getDefault().getCountry();
            //如果是中文环境
            if (lanCode.equals("zh")) {
                // The value is chosen from the phone locale. For example, zh + CN stores "2", zh +
                // HK or zh + TW stores "0", and any non-zh language such as en stores "1". apply()
                // writes the preference asynchronously.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                //大陆为 "2"，其他地区（如香港或者台湾）为 "0"
                switch (country) {
                    case "CN":
                        editor.putString("language_mode", "2");
                        break;
                    default:
                        editor.putString("language_mode", "0");
                        break;
                }
                editor.apply();


            } else {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                editor.putString("language_mode", "1");
                editor.apply();
            }


        }

        // The SDK must be initialized before createMerchantUiFactory builds a ShareDialog.
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setApplicationName("The Masterpiece");
        // LitePal must be initialized before any of its database calls.
        LitePalApplication.initialize(this);
        ImageBuilder.initImageBuilder(context);
        // Placeholder drawable that ImageBuilder uses when a request sets none of its own.
        ImageBuilder.setGlobalDefaultImgRes(com.welbelia.pay.R.drawable.loading_bg_cn_1_1);

        // The inbox, club house, HK personal centre and e-commerce modules each read the login
        // state again from AppConfiguration rather than reusing the MMKV copy.
        initInboxModule();

        //init ClubHouse
        initClubHouseModule();

        initPersonalCenterHK();

        initEcommerce();

        // A second skin library, separate from SkinCompatManager in onCreate; it is switched to
        // the "mp" skin right after init.
        SkinManager.getInstance().init(this);
        SkinManager.getInstance().changeSkin("mp");


        // Read once here and shared by the e-card and weather modules below.
        ServerOption serverOption = ServerUtil.getBgServerOption();
        EstateBean defaultSelectedEstateBean = ServerUtil.getDefaultSelectedEstate();
        //Init ECard
        {
            ECardModule.getInstance().init(getApplicationContext(), serverOption, defaultSelectedEstateBean, true);
        }
        //Init Weather
        {
            // Receives the locale read at the start of init.
            WeatherModule.getInstance().init(getApplicationContext(), "B7F2C355008E72CD", languageMode, defaultSelectedEstateBean, true, true);
        }
        //Init Giving Gift
        {
            GivingGiftModule.getInstance().init("4");
        }

        // Runs last so the disclaimer flags it checks are already loaded.
        initUmeng(context);
    }

    /**
     * Hands the HK utilities module callbacks instead of a user snapshot. getUserHK re-reads
     * AppConfiguration on each call, and setUserJsonStr writes a new user JSON back and persists
     * it with commitSave.
     */
    private void initPersonalCenterHK() {
        HkUtilsModule.PcHKCallBack pcHKCallBack = new HkUtilsModule.PcHKCallBack() {
            @Override
            public UserHK getUserHK() throws UserNotLoginException {
                // When no user is logged in, the exception is printed and the null bean is passed
                // as is to newUserHKInstance.
                UserLoginBean userLoginBean = null;
                try {
                    userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
                } catch (UserNotLoginException e) {
                    e.printStackTrace();
                }
                return UserLoginBean.newUserHKInstance(userLoginBean);
            }

            @Override
            public void setUserJsonStr(String userJsonStr) {
                AppConfiguration.getInstance().setUserLoginBeanStr(userJsonStr).commitSave();
            }
        };
        // Reads the server option, default estate and locale again rather than taking them from
        // init.
        ServerOption serverOption = ServerUtil.getBgServerOption();
        EstateBean defaultSelectedEstateBean = ServerUtil.getDefaultSelectedEstate();
        Locale languageMode = AppConfiguration.getInstance().getLanguageMode();
        HkUtilsModule.getInstance().init(this, serverOption, "B7F2C355008E72CD", defaultSelectedEstateBean, languageMode, pcHKCallBack, true);
    }

    /**
     * Starts the club house module with the current user (null when not logged in) and a fixed
     * estate bean. It then starts the merchant module and makes this application its container
     * view.
     */
    private void initClubHouseModule() {
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = appConfiguration.getUserLoginBean();
            // Throws nothing for a logged-in user; without one, getUserLoginBean has already
            // thrown and userLoginBean stays null.
            userLoginBean.isVisitor();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        Locale languageMode = appConfiguration.getLanguageMode();
        //ClubHouse

        ClubHouseEstateBean clubHouseEstateBean = new ClubHouseEstateBean("A366121FF030D1DF", "TheMasterpiece");
        ClubHouseMvpModule.getInstance().init(getApplicationContext(), ServerUtil.getBgServerOption(), clubHouseEstateBean,
                userLoginBean, languageMode, 0, true, true);
        // Device information is attached after init, so requests made during
        // ClubHouseMvpModule.init run before it is set.
        ClubHouseMvpModule.getInstance().setDeviceInfo(SysRes.getDeviceInfo(this));
        ClubHouseMvpModule.getInstance().setUseResultMessageFormBackend(true);

        //Merchant
        MerchantMvpModule.getInstance().init(getContext(), ServerUtil.getMerchantServerOption(), null,
                ServerUtil.getDefaultSelectedEstate(), null, languageMode, null, true, 1, "B7F2C355008E72CD");
        // From here on the merchant module calls back into this class through the interface
        // methods overridden below.
        MerchantMvpModule.getInstance().setContainerAppView(this);
    }

    /**
     * Universal ImageLoader
     *
     * @param context context
     */
    private void initImageLoader(Context context) {
        // Worker thread priority is Thread.NORM_PRIORITY - 2 = 5 - 2 = 3. The disk cache holds 200
        // * 1024 * 1024 = 209,715,200 bytes under MD5 file names. LIFO makes the newest request
        // load first, and the weak memory cache lets the garbage collector reclaim bitmaps under
        // memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(200 * 1024 * 1024) // 200 Mb
                .memoryCache(new WeakMemoryCache()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Public, so it can be re-run after login state changes. It passes the current user and
     * visitor flag to the inbox, announcement and inbox-message modules.
     */
    public void initInboxModule() {

        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        UserLoginBean userLoginBean = null;
        // Stays false when no user is logged in, so a logged-out start is treated as a non-visitor
        // with a null user.
        boolean isVisitor = false;
        try {
            userLoginBean = appConfiguration.getUserLoginBean();
            isVisitor = userLoginBean.isVisitor();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        Locale languageMode = appConfiguration.getLanguageMode();
        ServerOption serverOption = ServerUtil.getBgServerOption();

        InboxMvpModule.getInstance().init(getApplicationContext(), serverOption, ServerUtil.getMerchantServerOption(),
            "TheMasterpiece", userLoginBean, isVisitor, languageMode);
        // Reads the locale from AppConfiguration a second time instead of using languageMode; both
        // give the same value unless the configuration changes between the calls.
        AnnounceMvpModule.getInstance().init(getApplicationContext(), serverOption, ServerUtil.getMerchantServerOption(),
            ServerUtil.getDefaultSelectedEstate(), userLoginBean, isVisitor,
            appConfiguration.getLanguageMode(), "A366121FF030D1DF", 1);


        EstateBean defaultSelectedEstateBean = ServerUtil.getDefaultSelectedEstate();

        InboxMsgModule.getInstance().init(getContext(), serverOption, languageMode, defaultSelectedEstateBean, true);

    }

    @Override
    protected boolean isAddCaSkinPrefixBuildInLoader2SkinCompatManager() {
        return true;
    }

    /**
     * Build type 0 is the value isRelease passes to ServerOptionConstants.getObj8BuildType.
     */
    @Override
    protected int getGlobalBuildType() {
        return 0;
    }

    @Override
    public boolean isRelease() {
        // The release decision comes from build type 0 combined with the three fixed flags.
        return ServerOptionConstants.getObj8BuildType(getGlobalBuildType(), true, false, false);
    }

    /**
     * Delegates to ServerUtil so modules that ask the application get the same background server
     * option as init used.
     */
    @Override
    public ServerOption getBgServerOption() {
        return ServerUtil.getBgServerOption();
    }

    /**
     * The personal centre is initialized first because ECommerce.init receives its instance. The
     * payment sub-modules get a separate HTTPS GoShop server option and the currently selected
     * estate, not ServerUtil's default estate.
     */
    private void initEcommerce() {
        EcPersonalCenter.PcConfiguration pcConfiguration = new EcPersonalCenter.PcConfiguration();

        EcPersonalCenter.getInstance().init(this, pcConfiguration);

        AppConfiguration appConfiguration = AppConfiguration.getInstance();

        Locale languageMode = appConfiguration.getLanguageMode();
        EcPersonalCenter personalCenterInstance = EcPersonalCenter.getInstance();


        // The PayPal client id is handed to the e-commerce configuration below.
        String payPalClientId = ServerUtil.PAY_PAL_CLIENT_ID;

        ECommerce.EcConfiguration ecConfiguration = ECommerce.EcConfiguration
            .newWanxiaInstance(appConfiguration.getCurrentSelectedEstate(), "B7F2C355008E72CD",
                "https://mmobile.merchant.example/MerchantService.svc", "IMerchantService", ServerUtil.getBgServerOption(),
                languageMode, true, payPalClientId, true);
        // The payment toggles below leave Alipay Global, COD/cheque, SOO Pay, SIC Pay, the fusion
        // wallet and Visa/Mastercard on; WeChat HK pay and PayPal Visa/Mastercard are off.
        ecConfiguration.setAlipayGlobalEnable(true);
        ecConfiguration.setCodChequeConfig(new ECommerce.CodChequeConfig(true, false));
        ecConfiguration.setWXHKPayEnable(false);
        ecConfiguration.setmFusionWalletPayEnableSooPay(true);
        ecConfiguration.setSicPayEnable(true);
        ecConfiguration.setmFusionWalletPayEnable(true);
        ecConfiguration.setmPayPalVisaMastercardEnable(false);
        ecConfiguration.setmVisaMastercardPalEnable(true);

        ServerOption goShopServerOption = ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(true);
        EstateBean estateBean = AppConfiguration.getInstance().getCurrentSelectedEstate();
        OtherModule.getInstance().init(getContext(), goShopServerOption, estateBean, true);
        SicPrePayModule.getInstance().init(getContext(), goShopServerOption, estateBean, true, true);

        // Makes this application the EcommerceContainerApp the module calls back into.
        ECommerce.getInstance().init(getContext(), ecConfiguration, personalCenterInstance).setEcommerceContainerApp(this);


        // Passes the application itself as the context later handed to uploadVisitRecord.
        initUploadVisitRecord(this);
    }

    /**
     * The final context is captured by the anonymous callbacks and used for each upload.
     */
    private void initUploadVisitRecord(final Context context) {


        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {


                Log.v(TAG, activity + "onActivityStarted");

                // The 0 -> 1 transition marks a return to the foreground; it is only logged.
                if (mActivityCnt == 0) { // 切到前台
                    Log.v(TAG, ">>>>>>>>>>>>>>>>>>>" + "切到前台" + "  lifecycle");

                }
                mActivityCnt++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

                Log.v(TAG, activity + "onActivityStopped");

                // Example: A starts (1), B starts (2), A stops (1), B stops (0), and the upload
                // runs. A configuration change stops the old instance before the new one starts,
                // so the count can also reach 0 then.
                mActivityCnt--;
                if (mActivityCnt == 0) { // 切到后台时上传访问记录
                    Log.v(TAG, "<<<<<<<<<<<<<<<<<<<" + "切到后台" + "  lifecycle");

                    uploadVisitRecord(context);
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Flushes the in-memory visit-record cache to the database first, then starts the upload. It
     * is static so it can run without the instance.
     */
    public static void uploadVisitRecord(Context context) {

        // JPush returns an empty ID until registration has completed, so early uploads can carry
        // an empty alias.
        String alias = JPushInterface.getRegistrationID(context);
        final String mobileModel = Build.MODEL;
        AdsDataManager.getVisitRecordDataCache().saveVisitRecordsToDatabase(context);
        // Success and failure both release the subscription while it is still the latest one, so
        // a finished upload does not stay referenced.
        final Subscription[] current = new Subscription[1];
        mUploadVisitRecordSubscription = VisitRecordDataManager
                .uploadVisitRecord(context, "B7F2C355008E72CD", alias, mobileModel, mResolution, ServerUtil.getMerchantServerOption())
                .subscribe(
                        new Action1<String>() {
                            @Override
                            public void call(String result) {

                                Log.i(TAG, "upload success result: " + result);
                                if (current[0] == mUploadVisitRecordSubscription) {
                                    clearUploadVisitRecordSubscription();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.i(TAG, "upload fail result: " + throwable.getMessage());
                                if (current[0] == mUploadVisitRecordSubscription) {
                                    clearUploadVisitRecordSubscription();
                                }
                            }
                        });
        // A one-element array is used because the anonymous callbacks can only capture final
        // locals, yet this value is only known after subscribe returns.
        current[0] = mUploadVisitRecordSubscription;

    }

    /**
     * Does nothing when the field is null or already unsubscribed.
     */
    private static void clearUploadVisitRecordSubscription() {
        if (mUploadVisitRecordSubscription != null && !mUploadVisitRecordSubscription.isUnsubscribed()) {
            mUploadVisitRecordSubscription.unsubscribe();
        }

    }
    /**
     * Walks the activity list from newest to oldest, finishing each live activity until it meets a
     * MainActivity. For example, [Main, A, B] finishes B and then A. Cleared (null) entries are
     * skipped, and with no MainActivity in the list every live activity is finished.
     */
    public static void back2MainActivity() {
        for (int i = sActivityWeakReferenceList.size() - 1; i >= 0; i--) {
            AppCompatActivity activity = sActivityWeakReferenceList.get(i);
            if (activity instanceof MainActivity) {
                return;
            } else if(activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Analytics is fully initialized only when isFirstWarning is false and no estate disclaimer is
     * pending. Otherwise only the pre-initialization with the app key from resources runs.
     */
    private void initUmeng(Context context) {
        boolean showCurrentEstateDisclaimOrNot = AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot();
        // 未同意提示前只做预初始化
        if (!AppConfiguration.getInstance().isFirstWarning() && !showCurrentEstateDisclaimOrNot) {
            UMConfigure.init(context, 1, "null");
            UMConfigure.setLogEnabled(false);
        } else {
            UMConfigure.preInit(context, getString(com.welbelia.cic_masterpiece.R.string.UMengAppKey), "null");
        }
    }

    /**
     * The merchant module's estate is ServerUtil's default estate, the same one the other modules
     * received in init.
     */
    @Override
    public AppMerchantEstateInterface getAppMerchantEstate() {
        return ServerUtil.getDefaultSelectedEstate();
    }

    @Override
    public MerchantUiFactory createMerchantUiFactory(Activity activity) {
        // The ShareDialog is bound to the activity passed in, so each factory belongs to one
        // activity.
        return new TheMasterPieceMerchantUiFactory(new ShareDialog(activity));
    }

    /**
     * Opens the push-message page with the application context, not with an activity.
     */
    @Override
    public void startAppPage(String param) {
        AppPushMsgActivity.start(getApplicationContext(), param);
    }

    @Override
    public void openMap(Activity activity, String markerName,
                        double markerGpsLat, double markerGpsLng, String markerAddress) {
        MapActivity.start(activity, markerGpsLat, markerGpsLng, markerName, markerAddress);
    }

    /**
     * With a stored user, it emits that user at once. Otherwise it launches LoginActivity and
     * waits for its result. RESULT_OK re-reads the user and emits it then completes; any other
     * result code, such as a back press, ends in UserNotLoginException. A RESULT_OK with still no
     * stored user also ends in that error.
     */
    @Override
    public Observable<UserInterface> showUserLoginUiAction(CaBaseActivity caBaseActivity) {
        try {
            UserLoginBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            return Observable.just(userLoginBean);
        } catch (UserNotLoginException e) {
            return LoginActivity.start(caBaseActivity)
                .flatMap(new Func1<Result<CaBaseActivity>, Observable<UserInterface>>() {
                    @Override
                    public Observable<UserInterface> call(final Result<CaBaseActivity> appBaseActivityResult) {

                        return Observable.create(new Observable.OnSubscribe<UserInterface>() {
                            @Override
                            public void call(Subscriber<? super UserInterface> subscriber) {

                                // A cancelled login surfaces as an error, not as an empty
                                // completion, so subscribers must handle onError.
                                if (appBaseActivityResult.resultCode() != Activity.RESULT_OK) {
                                    subscriber
                                        .onError(new UserNotLoginException(""));
                                } else {
                                    try {
                                        UserInterface userInterface = AppConfiguration.getInstance().getUserLoginBean();
                                        subscriber.onNext(userInterface);
                                        subscriber.onCompleted();
                                    } catch (UserNotLoginException e1) {
                                        e1.printStackTrace();
                                        subscriber.onError(e1);
                                    }
                                }
                            }
                        });


                    }
                });
        }
    }

    /**
     * Returns null before onCreate has stored the reference.
     */
    public static AppBaseApplication getContext() {
        return sApplication.get();
    }

    /**
     * Empty body, so tracking events sent through this host are dropped.
     */
    @Override
    public void sendTracker(String category, String action, String label, int value) {

    }
}
