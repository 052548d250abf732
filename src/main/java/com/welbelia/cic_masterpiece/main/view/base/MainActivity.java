/*
 * Hosts the app's home screen inside a drawer layout whose side menu leads to the cart, orders,
 * coins, vouchers, e-card, booking records, favourites, inbox, messages, settings, contact page
 * and login or logout; most of these entries require a login. onCreate sets up the window, reads
 * the routed page name, binds views, attaches the disclaimer, update-check and user-info
 * presenters, shows HomeFragment, requests permissions and schedules the first-run disclaimer 800
 * ms later. onResume refreshes the menu's user name and login button and registers all click
 * listeners again. Back presses close the drawer first, and from the home page they go through a
 * hit counter that finishes the activity.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.inboxMsg.view.base.InboxMsgActivity;
import com.welbelia.basic.fun.inboxMsg.view.page.InboxMsgMultiListFragment;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordActivity;
import com.welbelia.cic_masterpiece.fun.contact_us.ContactUsActivity;
import com.welbelia.cic_masterpiece.fun.ecard.impl.ECardActivity;
import com.welbelia.cic_masterpiece.fun.favorite.FavouriteActivity;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavoriteClassFragment;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalCenterFragment;
import com.welbelia.cic_masterpiece.fun.setting.SettingActivityV2;
import com.welbelia.cic_masterpiece.fun.setting.SettingFragmentV2;
import com.welbelia.cic_masterpiece.fun.setting.SettingServiceIterface;
import com.welbelia.cic_masterpiece.fun.setting.bean.EstateSettingInfo;
import com.welbelia.cic_masterpiece.main.view.page.HomeFragment;
import com.welbelia.cic_masterpiece.pub.data.MPSharePreference;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.welbelia.cic_masterpiece.pub.utils.DefaultNewVersionDialog;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.hkUtils.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.hkUtils.setting.presenter.DisclaimerPresenter;
import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;
import com.welbelia.util.apkdownload.model.DefaultVersionObservable;
import com.welbelia.util.apkdownload.model.bean.ApkUpdateInfo;
import com.welbelia.util.apkdownload.presenter.CheckUpdatePresenter;
import com.welbelia.util.apkdownload.view.ApkDownloadView;
import com.welbelia.util.apkdownload.view.CheckUpdateView;
import com.welbelia.util.apkdownload.view.NewVersionView;
import com.welbelia.util.apkdownload.view.sample.DefaultApkDownloadDialog;
import com.welbelia.utils.helper.MutiHitHelper;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.commonsdk.UMConfigure;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements DrawerListener so the content slides with the drawer, CheckUpdateView to supply the
 * update dialogs and update-info source, and the user-info and disclaimer view interfaces so their
 * presenters can call back into this activity.
 */
public class MainActivity extends AppBaseActivity  implements DrawerLayout.DrawerListener,
                         CheckUpdateView, UpdateUserInfoView, DisclaimerView {
    /**
     * Container whose current fragment getCurrentLocationFragmentClass inspects during back
     * presses; it is static and assignable, so changing it changes which container that check
     * reads.
     */
    public static int mContainerResID = R.id.container_fl_main;

    /**
     * These view fields are package-private so that MainActivity$$ViewBinder, in the same package,
     * can assign them in ButterKnife.bind. They are null until that call in onCreate.
     */
    DrawerLayout mDrawerLayout;
    Button mHomePullSide;
    TextView mUserName;
    Button mLogoutOrLogin;
    RelativeLayout mShopCartRy;

    RelativeLayout mMyOrderRy;
    RelativeLayout ecard_ry;
    RelativeLayout mCicCoinRy;
    RelativeLayout mContactUs;
    RelativeLayout mBookingRecord;
    RelativeLayout mVoucherRy;
    RelativeLayout mFavorBox;
    RelativeLayout mSetting;
    RelativeLayout mInbox;
    RelativeLayout mInboxMsgLl;

    RelativeLayout mInmInboxMsgCountRlbox;
    RelativeLayout main_fragment;
    ImageView mUserImage;

    private DefaultApkDownloadDialog mDefaultApkDownloadDialog;
    private DefaultNewVersionDialog mDefaultNewVersionDialog;
    /**
     * Created on the first getUpdateInfoObservable call and returned unchanged on every later
     * call.
     */
    private Observable<ApkUpdateInfo> mUpdataInfoObservable;
    private CheckUpdatePresenter mCheckUpdatePresenter;
    /**
     * Assigned in initViews. When no user is logged in, the exception leaves it at its previous
     * value, which is null on the first resume.
     */
    private UserLoginBean mUserLoginBean;
    /**
     * Kept so the permission result callback can unsubscribe this same subscription once a result
     * has arrived.
     */
    private Subscription mPermissionSubscription;
    private UpdateUserInfoPresenter<UpdateUserInfoView> updateUserInfoPresenter;

    /**
     * Created on the first back press that reaches the exit path and reused after that, so its hit
     * count carries across presses.
     */
    private MutiHitHelper mMutiHitHelper;

    /**
     * Created with the activity on the main thread and used only for the delayed disclaimer;
     * onDestroy clears every callback on it.
     */
    private final Handler mHandler = new Handler();

    TextView mInboxMsgTv;

    /**
     * Filled by ARouter.inject from the Router_PageName extra. It is non-empty only when the
     * launching Intent carried that extra.
     */
    @Autowired(name = "Router_PageName")
    public String mRouter_PageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 布局铺满整个屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The content view has to exist before ButterKnife.bind, because bind finds every required
        // view by id in this layout.
        setContentView(R.layout.activity_main);
        // inject must run before the isEmpty check, since it is what copies the extra into
        // mRouter_PageName. start(Context) adds no extras, so launches through it leave earlier
        // pages open.
        ARouter.getInstance().inject(this);
        if(!TextUtils.isEmpty(mRouter_PageName)){
            // 通过路由打开时，关闭之前的页面
            AppApplication.closeAllPageBefore();
        }
        ButterKnife.bind(this);
        // 1.创建 Disclaimer 的 Presenter 层对象
        createDisclaimerPresenter();
        initArgs();
        initUi();

        // 请求所有权限
        requestAllPermission();

        // Check Update logic
        checkUpdate();
        //显示免责声明
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                // 3. 首次显示免责声明
                showDisclaimerAtFirstTime();
            }
        };

        // Posting with an 800 ms delay lets the rest of onCreate, including presenter setup and
        // the first fragment, finish before the disclaimer check runs. onDestroy removes the
        // Runnable if the activity is destroyed sooner.
        mHandler.postDelayed(runnable,800L);
        getScreenResolution();
        AppApplication.uploadVisitRecord(this);

        // Created at the end of onCreate. onResume relies on it being non-null when it calls
        // updateCurrentUserInfo, which holds because onCreate completes before onResume.
        updateUserInfoPresenter = new UpdateUserInfoPresenter<>();
        updateUserInfoPresenter.attachView(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //空 P 层
        mHandler.removeCallbacksAndMessages(null);
        detachDisclaimerPresenter();
        mCheckUpdatePresenter.detachView(false);
        updateUserInfoPresenter.detachView(false);
    }

    /**
     * Only creates the presenter and attaches this activity. The presenter then reaches the
     * dialogs and the update source through getNewVersionView, getApkDowloadView and
     * getUpdateInfoObservable.
     */
    private void checkUpdate() {
        mCheckUpdatePresenter = new CheckUpdatePresenter();
        mCheckUpdatePresenter.attachView(this);
    }

    /**
     * Requests the disclaimer from the server only while MPSharePreference still reports a first
     * warning. The OK button in showScrollDialog saves the flag that ends this.
     */
    private void showWarningDialog() {
        //先判断有没有警告的SP 值,判断是不是第一次进入该页面
        if (MPSharePreference.isFirstWarning(MainActivity.this)){
            //默认是第一次进入，要去请求数据了
            reqDatas();
        }
        //如果不是第一次进入，就不弹免责声明

    }

    private void reqDatas() {
        requestServerGetDisclaimer();
    }

    private void requestServerGetDisclaimer() {
        // Sends a GetEstateSettingInfo request for "TheMasterpiece" with 2L and the current
        // language to the order-system service with a 5000 ms timeout. The reply passes through
        // getDisclaimer, then handleServerResult, then parseResultData, and finally reaches
        // showScrollDialog.
        HttpRequestable request = SettingServiceIterface.GetEstateSettingInfoReturnData
                .getInstance("TheMasterpiece",
                        2L,
                        AppConfiguration.getInstance().getLanguageType());

        ServerRequest.getInstance().createBuilder(MainActivity.this, request)
                .setDebugMode()
                .setTimeout(5000)
                .setServerOption(new ServerOption("https://merchantmobile.example/ShopOrderSystemService",
                        "IShopOrderSystem_RemoteInterface"))
                .setOnReceiveHttpResultListener(getDisclaimer())
                .start();
    }

    /**
     * 返回免责声明数据的回调
     * @return
     */
    @NonNull
    private ServerRequest.OnReceiveHttpResultListener getDisclaimer() {
        // A failure only shows a network-error toast. The no-warning flag stays unsaved, so the
        // next showWarningDialog call sends the request again.
        return new OnReceiveHttpSuccResultListener(this) {
            @Override
            public void OnReceiveSuccHttpResult(String tag, String succMsg) {
                //拿到免责声明开始处理
                handleServerResult(succMsg);
            }

            @Override
            public void OnReceiveFailHttpResult(String tag, String failMsg) {
                CommonUtil.showToast(MainActivity.this,R.string.network_erro);
            }
        };
    }

    /**
     * 处理服务器数据
     *
     * @param result
     */
    private void handleServerResult(final String result) {
        // 交给处理器处理
        CommonServerResultHandler.Listener listener = new CommonServerResultHandler.Listener() {
            @Override
            protected void onResultSucc(RequestStatus status, String requestStatus) {
                //解析数据
                parseResultData(requestStatus);
            }
        };
        // The handler processes the raw reply and calls onResultSucc with the payload string,
        // which parseResultData decodes as EstateSettingInfo.
        CommonServerResultHandler handler = new CommonServerResultHandler(MainActivity.this, result, listener);
        handler.start();
    }

    private void parseResultData(String json) {
        Gson gson = new Gson();
        EstateSettingInfo model = gson.fromJson(json, new TypeToken<EstateSettingInfo>() {}.getType());
        // When Gson yields null, no dialog is shown and the no-warning flag stays unsaved.
        if (model != null) {
            showScrollDialog(R.string.disclaimer,model.getAndroidDisclaimer());
        }
    }

    public void  closeLeftMenu(){
        // Closes every open drawer, not only the start drawer that mHomePullSide opens.
        mDrawerLayout.closeDrawers();
    }


    /**
     * The dialog cannot be cancelled, so back or an outside tap does not close it; its only exit
     * is the OK text, which dismisses it and then saves the no-warning flag. msg is parsed as
     * HTML, so markup in the disclaimer text is shown as formatting.
     */
    private void showScrollDialog(int title, String msg) {

        View v = View.inflate(MainActivity.this, R.layout.dialog_message, null);
        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
        TextView msgText  = (TextView) v.findViewById(R.id.msg_text);
        TextView btnOk  = (TextView) v.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(v1 ->{
            dialog.dismiss();
            //保存标签
            MPSharePreference.saveNoWarning(MainActivity.this);
        });
        msgText.setText(Html.fromHtml(msg));
        dialog.setTitle(title);
        dialog.setView(v);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public NewVersionView getNewVersionView() {
        // Created once on the first call and then returned as the same instance, so the update
        // presenter always works with one dialog.
        if (mDefaultNewVersionDialog == null) {
            mDefaultNewVersionDialog = new DefaultNewVersionDialog(MainActivity.this);
        }
        return mDefaultNewVersionDialog;
    }

    @Override
    public ApkDownloadView getApkDowloadView() {
        if (mDefaultApkDownloadDialog == null) {
            mDefaultApkDownloadDialog = new DefaultApkDownloadDialog(MainActivity.this);
        }
        return mDefaultApkDownloadDialog;
    }

    @Override
    public Observable<ApkUpdateInfo> getUpdateInfoObservable() {
        AppConfiguration.getInstance().getLanguageType();
        // Built once with the order-system ServerOption and the "TheMasterpiece" name, then
        // cached. Every later call returns the same Observable without creating a new request
        // source.
        if (mUpdataInfoObservable == null) {
            String updatePath="https://merchantmobile.example/ShopOrderSystemService";
            String iUpdateService="IShopOrderSystem_RemoteInterface";
                 mUpdataInfoObservable = DefaultVersionObservable.getUpdateInfoObservable4HkMerchantBg(this,
                         new ServerOption(updatePath, iUpdateService), "TheMasterpiece");
        }
        return mUpdataInfoObservable;
    }

    /**
     * 启动该Acivity 的套路方法
     * @param context
     */
    public static void start(Context context) {
        // No Router_PageName extra is added here, so onCreate skips closing the earlier pages.
        Intent mainIntent = new Intent(context, MainActivity.class);
        context.startActivity(mainIntent);
    }

    public void showDisclaimer() {
        // mDisclaimerPresenter is set by createDisclaimerPresenter in onCreate, so calling this
        // before onCreate would hit a null presenter.
        mDisclaimerPresenter.showDisclaimer();
    }

    /**
     * Attached in onCreate before the delayed disclaimer is posted, and detached in onDestroy
     * after that post has been cancelled.
     */
    private DisclaimerPresenter<DisclaimerView> mDisclaimerPresenter;

    /**
     * 对象一创建，要使之成为 P 与 V 之间的桥梁
     */
    private void createDisclaimerPresenter() {
        mDisclaimerPresenter = new DisclaimerPresenter<>();
        mDisclaimerPresenter.attachView(this);

    }

    /**
     * 将 P 与 V 分离
     *
     */
    private void detachDisclaimerPresenter() {
        mDisclaimerPresenter.detachView(false);
    }

    /**
     * 首次进入或当前物业需要时，显示免责声明
     */
    private void showDisclaimerAtFirstTime() {
        // 免责声明
        boolean showCurrentEstateDisclaimOrNot = AppConfiguration.getInstance()
                .isShowCurrentEstateDisclaimOrNot();

        boolean isFirstWarning = AppConfiguration.getInstance().isFirstWarning();

        // Either flag is enough on its own. For example, a returning user whose isFirstWarning is
        // false still sees the disclaimer when isShowCurrentEstateDisclaimOrNot is true.
        if (isFirstWarning || showCurrentEstateDisclaimOrNot) {
            showDisclaimer();
        }
    }

    @Override
    public void showDisclaimerUi(String title, String content) {
        // 直接调用 SettingFragment 的方法
        SettingFragmentV2.showDisclaimerDialog(MainActivity.this,
                title,
                content,
                true,
                new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        showMethodPathInLogCat();
                        // Confirming clears the first-warning flag, sets the estate-shown tag and
                        // saves both in one chain, so isFirstWarning reads false on later
                        // launches.
                        AppConfiguration.getInstance()
                                .setFirstWarning(false)
                                .setEstateShowedTag()
                                .commitSave();
                        // 初始化友盟统计
                        UMConfigure.init(getActivity(),
                                1,
                                "null");
                        UMConfigure.setLogEnabled(false);
                    }
                });
    }

    /**
     * 关于权限的处理
     */
    private void requestAllPermission() {
        // Requests five permissions in a single call, and the first result unsubscribes the held
        // subscription; errors are only printed. The null check covers a result delivered during
        // subscribe, before mPermissionSubscription has been assigned.
        mPermissionSubscription = RxPermissions.getInstance(MainActivity.this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (mPermissionSubscription != null
                                && !mPermissionSubscription.isUnsubscribed()) {
                            mPermissionSubscription.unsubscribe();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void initArgs() {

    }

    private void initUi() {
        // Shows HomeFragment, the fragment class that onBackPressed compares with the one in
        // mContainerResID to decide whether to exit.
        new HomeFragment.Builder(MainActivity.this).display();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made on another screen shows in the menu on
        // return. It also re-registers all listeners each time.
        initViews();
        // 更新用户信息
        updateUserInfoPresenter.updateCurrentUserInfo();
    }

    /**
     * 包括头像判断
     * 包括点击事件的判断
     */
    private void initViews() {
        // A UserNotLoginException is only printed. The bean is read only in the logged-in branch
        // below, so a stale or null value is never dereferenced when no one is logged in.
        try {
            mUserLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // The avatar is set before the login check, so it updates on every resume whatever the
        // login state.
        Helper_Image.setUserImage(mUserImage);
        //是否处于登陆的状态
        if(AppConfiguration.getInstance().ifIsLogin()){
            mUserName.setText(mUserLoginBean.getUserName());
            mLogoutOrLogin.setText(getResources().getString(R.string.logout));
        }else {
            mLogoutOrLogin.setText(getResources().getString(R.string.login));
            mUserName.setText(R.string.no_login);
        }
        setOnInteractListener();
    }

    /**
     * Each setter replaces any earlier listener, so calling this on every resume does not stack
     * handlers. The gated entries share one pattern: when logged in they navigate, otherwise they
     * show please_login and open LoginActivity, and in both cases the drawers close.
     */
    private void setOnInteractListener() {
        //设置监听当左侧边栏的拉取动作
        mDrawerLayout.setDrawerListener(this);

        //左侧边栏拉取
        mHomePullSide.setOnClickListener(v -> {
            mDrawerLayout.openDrawer(Gravity.START);
        });

        //左侧边栏头像

        mUserImage.setOnClickListener(v -> {
            if(AppConfiguration.getInstance().ifIsLogin()){
                PersonalCenterActivity.start(this, PersonalCenterFragment.PAGE_TAG);
            }else {
                LoginActivity.start(this, LoginFragment.PAGE_TAG);
            }
            mDrawerLayout.closeDrawers();
        });

        //左侧边栏点击购物车
        mShopCartRy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if(AppConfiguration.getInstance().ifIsLogin()){
                    RouterManger.TakeoutModuleAppPage.OrderMgt.routerNavigation();
                }else {
                    Toast.Short(MainActivity.this,R.string.please_login);
                    LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
                }
                mDrawerLayout.closeDrawers();
            }
        });

        //点击点击会员优惠卡
        ecard_ry.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if(AppConfiguration.getInstance().ifIsLogin()){
                    ECardActivity.startECardDetailPage(getContext());
                }else {
                    Toast.Short(MainActivity.this,R.string.please_login);
                    LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
                }
                mDrawerLayout.closeDrawers();
            }
        });

        //点击我的订单
        mMyOrderRy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if(AppConfiguration.getInstance().ifIsLogin()){
                    goOrderCenter();
                }else {
                    Toast.Short(MainActivity.this,R.string.please_login);
                    LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
                }
                mDrawerLayout.closeDrawers();
            }
        });

        //点击我的积分
        mCicCoinRy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if(AppConfiguration.getInstance().ifIsLogin()){
                    goMyCredits();
                }else {
                    Toast.Short(MainActivity.this,R.string.please_login);
                    LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
                }
                mDrawerLayout.closeDrawers();
            }
        });

        // Logged-in users go to goCashCoupon, which sets the global loading image before opening
        // the voucher page with the "SidePull" tag.
        mVoucherRy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                if(AppConfiguration.getInstance().ifIsLogin()){
                    goCashCoupon();
                }else {
                    Toast.Short(MainActivity.this,R.string.please_login);
                    LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
                }
                mDrawerLayout.closeDrawers();
            }
        });

        mContactUs.setOnClickListener(v -> {
            // 跳转到 ContactUs 页面
            ContactUsActivity.start(MainActivity.this);
            mDrawerLayout.closeDrawers();
        });

        //设置
        mSetting.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, SettingActivityV2.class));
            mDrawerLayout.closeDrawers();
        });
        //收藏品的点击
        mFavorBox.setOnClickListener(v->{
            // Favourites open without any login check, passing FavoriteClassFragment's tag and 0.
            FavouriteActivity.start(this, FavoriteClassFragment.PAGE_TAG, 0);
            mDrawerLayout.closeDrawers();
        });

        //预约记录的点击
        mBookingRecord.setOnClickListener(v -> {
            if(AppConfiguration.getInstance().ifIsLogin()){
                BookingRecordActivity.startRecordList(getActivity(), 1);
            }else {
                Toast.Short(MainActivity.this,R.string.please_login);
                LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
            }
            mDrawerLayout.closeDrawers();
        });

        // When logged in, the user is asked to confirm; yes clears the saved login bean, closes
        // the drawers, refreshes the menu and registers push again. When logged out, the login
        // page opens. The initViews call at the end runs right after the tap, before the dialog is
        // answered, so on logout the menu keeps its logged-in state until yes is pressed.
        mLogoutOrLogin.setOnClickListener(v -> {
            if(AppConfiguration.getInstance().ifIsLogin()){
                new AlertDialog.Builder(MainActivity.this)
                        .setPositiveButton(R.string.util_text_yes,(dialog, which) -> {
                            AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
                            mDrawerLayout.closeDrawers();
                            initViews();
                            AppJpushManager.registerJpushManager();
                        })
                        .setNegativeButton(R.string.util_text_no,null)
                        .setMessage(R.string.if_logout)
                        .show();
                //需要登陆到LoginFragmnet 进行登陆操作
            }else {
                LoginActivity.start(MainActivity.this,LoginFragment.PAGE_TAG);
                mDrawerLayout.closeDrawers();
            }
            initViews();
        });

        mInbox.setOnClickListener(v -> {
            boolean isLogin = AppConfiguration.getInstance().ifIsLogin();
            if (isLogin) {
                InboxActivity.start(MainActivity.this);
            }else{
                Toast.Short(MainActivity.this,R.string.please_login);
                LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
            }
            mDrawerLayout.closeDrawers();
        });

        mInboxMsgLl.setOnClickListener(v -> {
            if (AppConfiguration.getInstance().ifIsLogin()) {
                InboxMsgActivity.start(MainActivity.this, new InboxMsgMultiListFragment.Builder());
            } else {
                Toast.Short(MainActivity.this, R.string.please_login);
                LoginActivity.start(MainActivity.this, LoginFragment.PAGE_TAG);
            }
            mDrawerLayout.closeDrawers();
        });
    }

    /**
     * Just go to MyVoucher
     */
    private void goCashCoupon() {
        // Each e-commerce jump first sets the global default image, so the pages opened here show
        // ec_loading_bg_cn_1_1 while loading.
        ImageBuilder.setGlobalDefaultImgRes(R.drawable.ec_loading_bg_cn_1_1);
        ECommerce.getInstance().dispalyMyVoucherInActivity(getActivity(),"SidePull");
    }

    private void goMyCredits() {
        ImageBuilder.setGlobalDefaultImgRes(R.drawable.ec_loading_bg_cn_1_1);
        RouterManger.CICCoinAppPage.HomePage.routerNavigation(false);
    }

    private void goOrderCenter(){
        ImageBuilder.setGlobalDefaultImgRes(R.drawable.ec_loading_bg_cn_1_1);
        ECommerce.getInstance().displayOrderCenterInActivity(getActivity(),"SidePull");
    }

    /**
     * Just go to ShopCart
     */
    private void goShopCart() {
        ImageBuilder.setGlobalDefaultImgRes(R.drawable.ec_loading_bg_cn_1_1);
        ECommerce.getInstance().displayShopCartInActivity(getActivity());
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Shifts the content by the drawer's visible width. For example, slideOffset 0.5 with a
        // 600 px drawer gives currentX 300, so main_fragment is laid out from x 300 to its width
        // plus 300 and moves right along with the drawer.
        int currentX=(int)(slideOffset * drawerView.getWidth());
        //坐标定位
        main_fragment.layout(currentX,0,this.main_fragment.getWidth()+currentX,main_fragment.getHeight());
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onBackPressed() {
        // An open start drawer takes priority and is only closed. Otherwise, the home fragment or
        // a back stack of exactly one entry goes to the exit counter, and every other case gets
        // the default back handling.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }else {
            Class<? extends Fragment> currentLocationFragmentClass = getCurrentLocationFragmentClass();
            boolean b = getSupportFragmentManager().getBackStackEntryCount() == 1;
            // The single | evaluates both sides. Both were already computed just above, so the
            // result is the same as with ||.
            if (currentLocationFragmentClass.equals(HomeFragment.class)
                    | b) {
                // exit app
                if (mMutiHitHelper == null) {
                    MutiHitHelper.OnMutiHitListener onMutiHitListener = new MutiHitHelper.OnMutiHitListener() {
                        @Override
                        public void onMaxHit() {
                            finish();
                        }

                        @Override
                        public void onHitDoing(int currentHitCount) {
                            Toast.Short(MainActivity.this, R.string.click_to_exit);
                        }
                    };
                    // Set up once with max hit 1 and 500 ms per hit. onHitDoing shows
                    // click_to_exit and onMaxHit finishes the activity.
                    mMutiHitHelper = new MutiHitHelper(onMutiHitListener);
                    mMutiHitHelper.setMax_hit(1);
                    mMutiHitHelper.setTimePerHit(500L);
                }
                mMutiHitHelper.Hit();
            }else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Requires a fragment in mContainerResID: findFragmentById returns null when the container is
     * empty, and getClass on that would throw.
     */
    public Class<? extends Fragment> getCurrentLocationFragmentClass() {
        return getSupportFragmentManager()
                .findFragmentById(mContainerResID).getClass();
    }

    private void getScreenResolution(){
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stores the display size as width, the letter X and height; a 1080 by 1920 display gives
        // "1080X1920".
        AppApplication.mResolution=displayMetrics.widthPixels+"X"+displayMetrics.heightPixels;
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public Context getContext() {
        // The presenters attached in onCreate receive this activity as their Context.
        return this;
    }


    @Override
    public void doAfterGetUserInfo(String userInfo) {

    }
}
