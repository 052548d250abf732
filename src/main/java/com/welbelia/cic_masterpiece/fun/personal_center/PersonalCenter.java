/*
 * Serves as the app-wide personal-center module, built on the login bean stored in
 * AppConfiguration. Most methods read that bean and treat UserNotLoginException as "no user". That
 * exception leads to a null result, a silent return, or the login page, depending on the method.
 * checkUserLogin and chooserAddr park the caller's listener in a field so other screens can fetch
 * it later through getCheckLoginListener or getOrderListener. The default-address lookup goes
 * through an Rx observable, and the user-info refresh goes through ServerRequest and
 * ServerResultHandler. Parcel support carries only the PcConfiguration.
 */
package com.welbelia.cic_masterpiece.fun.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.welbelia.Module.OnModuleFragmentListener;
import com.welbelia.Module.bean.addressManager.AddressInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalCenterServerInterface;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalInformationServerInterface;
import com.welbelia.cic_masterpiece.fun.personal_center.model.ServerResultHandler;
import com.welbelia.ecommerce.function.addressManager.model.AddressDataManager;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.mainland.publibs.imagemodule.ImageBackListener;
import com.welbelia.mainland.publibs.personalcenter.CheckVerifyListener;
import com.welbelia.mainland.publibs.personalcenter.PersonalCenterModule;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.personalcenter.bean.AppEstateBean;
import com.welbelia.mainland.publibs.personalcenter.listener.AuthenticationCheckListener;
import com.welbelia.mainland.publibs.personalcenter.listener.BalanceListener;
import com.welbelia.mainland.publibs.personalcenter.listener.CheckLoginListener;
import com.welbelia.mainland.publibs.personalcenter.listener.LogoutNotificationListener;
import com.welbelia.mainland.publibs.personalcenter.listener.OrderListener;
import com.welbelia.mainland.publibs.serverrequest.BaseServerResultHandler;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.mainland.publibs.serverrequest.ResponeDataBean;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

/**
 * 个人中心
 */
public class PersonalCenter extends PersonalCenterModule {

    /**
     * Intent action broadcast locally when the login page cannot be started, so a receiver can
     * show a login dialog instead.
     */
    private static final String ACTION_SHOW_LOGIN_DIALOG = "ACTION_SHOW_LOGIN_DIALOG";
    /**
     * The singleton, created lazily by getInstance; its context and configuration stay null until
     * init runs.
     */
    private static PersonalCenter sPersonalCenter;
    private Context mContext;
    private PcConfiguration mConfiguration;
    /**
     * The getter returns this list itself, so callers add and remove logout listeners on it
     * directly.
     */
    private ArrayList<LogoutNotificationListener> mLogoutNotificationListeners = new ArrayList<>();
    private Context context;
    private CheckLoginListener mCheckLoginListener;
    private OrderListener mOrderListener;
    private ImageBackListener mImageBack;
    /**
     * A dialog-visibility flag that is only written and read through setDialogShow and
     * isDialogShow.
     */
    private boolean mIsDialogShow;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the inner test stops two racing threads from each creating one.
     */
    public static PersonalCenter getInstance() {
        if (sPersonalCenter == null) {
            synchronized (PersonalCenter.class) {
                if (sPersonalCenter == null) {
                    sPersonalCenter = new PersonalCenter();
                }
            }
        }
        return sPersonalCenter;
    }

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * on to an Activity. It returns this so the call can be chained after getInstance.
     */
    public PersonalCenter init(Context context, PcConfiguration configuration) {
        mContext = context.getApplicationContext();
        mConfiguration = configuration;
        return this;
    }

    public ArrayList<LogoutNotificationListener> getLogoutNotificationListeners() {
        return mLogoutNotificationListeners;
    }

    public void clearOrderListener(){
        mOrderListener = null;
    }

    public OrderListener getOrderListener(){
        return mOrderListener;
    }
    public void setImageBack(ImageBackListener imageback){
        this.mImageBack=imageback;
    }

    public ImageBackListener getImageBack(){
        return mImageBack;
    }

    public boolean isDialogShow() {
        return mIsDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        this.mIsDialogShow = dialogShow;
    }

    public void setCheckLoginListener(CheckLoginListener listener){
        mCheckLoginListener = listener;
    }

    public CheckLoginListener getCheckLoginListener(){
        return mCheckLoginListener;
    }

    //获取用户信息 (用户id,用户token)
    @Override
    public UserLoginBean getUser() {
        // The result is non-null only when configuration exists, a login bean can be read, and its
        // token is non-null.
        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        if(appConfiguration ==null){
            return null;
        }
        // A UserNotLoginException here is only logged; the second read below then decides the
        // result.
        try {
            if(appConfiguration.getUserLoginBean().getUserToken()==null){
                return null;
            }
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        UserLoginBean userLoginBean;
        try {
            userLoginBean = appConfiguration.getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            return null;
        }
        return userLoginBean;
    }

    @Override
    public void setUser(User user) {
        // Copies only id and token into the bean already stored, then persists it with commitSave.
        // When nobody is logged in the exception is swallowed and nothing is saved, so this cannot
        // create a user from a logged-out state.
        try {
            AppConfiguration appConfiguration = AppConfiguration.getInstance();
            UserLoginBean userLoginBean = appConfiguration.getUserLoginBean();
            userLoginBean.setUserId(user.getUserId());
            userLoginBean.setUserToken(user.getUserToken());
            appConfiguration.setUserLoginBean(userLoginBean).commitSave();
        } catch (UserNotLoginException e) {

        }
    }

    /**
     * 检查用户是否登录,如果没登录自动跳转到登录页面
     */
    @Override
    public boolean checkUserLogin(Context context, CheckLoginListener listener) {
        // The listener is stored before the check so that it stays reachable through
        // getCheckLoginListener while the login page is open.
        setCheckLoginListener(listener);
        try {
            listener.loginSuccess(AppConfiguration.getInstance().getUserLoginBean());
            // On a synchronous success the listener has already been called, so it is cleared
            // again.
            setCheckLoginListener(null);
            return true;
        } catch (UserNotLoginException e) {
            e.printStackTrace();

            try {
                // Not logged in: opens the login activity on the login fragment. If that start
                // throws, the local broadcast is used as the fallback.
                LoginActivity.start(context, LoginFragment.PAGE_TAG);
            } catch (Exception e1) {
                e1.printStackTrace();
                //无法打开登录页面时，发送广播显示登录弹窗
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SHOW_LOGIN_DIALOG));
            }
            // Returns false in both fallback paths, and the stored listener is left in place.
            return false;
        }
    }

    @Override
    public void getDefultAddr(Context context,OrderListener orderListener) {
        getUserShoppingAddressListV2(context,orderListener);
    }

    /**
     * The context argument is not used. An error from the observable and any exception thrown
     * while setting it up, such as no logged-in user, both end in getAddressFailure.
     */
    private void getUserShoppingAddressListV2(Context context,OrderListener orderlistener) {

        try {
            UserLoginBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            AddressDataManager.getDefaultAddressObservable(userLoginBean)
                    .subscribe(new Action1<AddressBean>() {
                        @Override
                        public void call(AddressBean addressBean) {
                            orderlistener.getAddressSuccess(addressBean);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            orderlistener.getAddressFailure();
                        }
                    });
        }catch (Exception e){
            orderlistener.getAddressFailure();
        }
    }

    /**
     * When no user is logged in the login bean stays null and is still passed to the request. The
     * request runs in debug mode with a 5000 ms timeout.
     */
    private void getUserShoppingAddressList(Context context,OrderListener orderlistener) {
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MutiPageRequester mutiRequest = PersonalInformationServerInterface.GetUserShoppingAddressList.getInstance(userLoginBean, AppConfiguration.getInstance().getLanguageType());
        ServerRequest.getInstance().createBuilder(context, mutiRequest)
                .setDebugMode()
                .setTimeout(5000)
                .setOnReceiveHttpResultListener(GetUserShoppingAddressList(context, orderlistener)).start();
    }

    /**
     * Only the failure callback reaches the order listener, through getAddressFailure.
     */
    private ServerRequest.OnReceiveHttpResultListener GetUserShoppingAddressList(Context context,OrderListener orderlistener) {
        return new ServerRequest.OnReceiveHttpResultListener() {
            @Override
            public void OnReceiveSuccHttpResult(String code, String message) {
            }
            @Override
            public void OnReceiveFailHttpResult(String code, String message) {
                orderlistener.getAddressFailure();
            }
        };
    }


    @Override
    public void changeLanguageMode(Locale locale) {

    }

    @Override
    @Deprecated
    public void chooserAddr(Context context, boolean orderDefault, OrderListener mOrderListener){
        // Only stores the listener so that getOrderListener can return it later;
        // clearOrderListener resets it.
        this.mOrderListener=mOrderListener;
    }

    @Override
    public void chooserAddr(Context context, boolean orderDefault, AddressInterface addressInterface, OrderListener mOrderListener) {
        this.mOrderListener = mOrderListener;
    }

    @Override
    public void checkAuthentication(Context context, int moduleType, AuthenticationCheckListener listener) {
        // When no user is logged in this returns without calling the listener at all, so the
        // caller gets no callback either way.
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            return;
        }
        listener.onAuthenticationSucc(userLoginBean);
    }

    @Override
    public void checkAuthenticationForCharge(Context context, int moduleType, AuthenticationCheckListener listener) {
        // Same flow as checkAuthentication: the listener is only ever called with a logged-in
        // bean.
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            return;
        }
        listener.onAuthenticationSucc(userLoginBean);
    }

    public static void getCurrentAppUserInfo(final Context context) {
        // Passes getUser(), which may be null when logged out. A failed HTTP result is ignored.
        PersonalCenterServerInterface.getCurrentAppUserInfo(context, PersonalCenter.getInstance().getUser(), new ServerRequest.OnReceiveHttpResultListener() {
            @Override
            public void OnReceiveSuccHttpResult(String code, final String message) {
                new ServerResultHandler(context, message, new BaseServerResultHandler.Listener() {
                    @Override
                    public void onResultSucc(RequestStatus status, String resultData) {
                        ResponeDataBean<UserLoginBean> bean = new ResponeDataBean<UserLoginBean>();
                        // Parses the raw message again as ResponeDataBean<UserLoginBean> instead
                        // of using resultData.
                        UserLoginBean userLoginBean = bean.getInstance(context, message, new TypeToken<ResponeDataBean<UserLoginBean>>() {
                        }.getType()).getResultData();
                        // 保留本地保存的密码
                        try {
                            userLoginBean.setPassword(AppConfiguration.getInstance().getUserLoginBean().getPassword());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Replaces the stored bean in memory; unlike setUser, no commitSave
                        // follows.
                        AppConfiguration.getInstance().setUserLoginBean(userLoginBean);
                    }
                }).start();
            }

            @Override
            public void OnReceiveFailHttpResult(String code, String message) {
            }
        });
    }

    /**
     * Serializable so it can be written into the parcel by writeToParcel. The no-argument
     * constructor leaves the estate id null.
     */
    public static class PcConfiguration implements Serializable {
        private String mAppEstateId;

        public PcConfiguration(String appEstateId) {
            mAppEstateId = appEstateId;
        }

        public PcConfiguration() {

        }

        public String getAppEstateId() {
            return mAppEstateId;
        }
    }

    public Observable<String> getPayPasswordObservable(Context context) {
        return null;
    }

    public void getBalance(BalanceListener listener, Context context){

    }

    public boolean checkIsHasPayPassword(Context context) {
        // True only for a logged-in user with a non-null token whose bean reports hasPayPwd.
        UserLoginBean user = getUser();
        if(user == null || !user.isHasPayPwd()){
            return false;
        }


        return true;
    }

    public void closeLogoutDialog() {

    }
    public void displayChosedFragment(String tag) {

    }

    @Override
    public AppEstateBean getAppEstate() {
        return null;
    }

    @Override
    public void gotoSpecialModel(Object... objects) {

    }

    @Override
    public void gotoUserVerify(Context context, CheckVerifyListener listener) {

    }

    @Override
    public void logoutNotification(Context context, String payProjectNo, LogoutNotificationListener logoutNotificationListener) {

    }

    @Override
    public void displayInFragment(int containViewId) {

    }

    @Override
    public void popBack() {

    }

    @Override
    public void displayInFragment(int containViewId, OnModuleFragmentListener listener) {

    }

    @Override
    public void displayAsActivity() {

    }

    @Override
    public void reAttach() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the configuration is parcelled; context, listeners and flags are not.
        dest.writeSerializable(mConfiguration);
    }

    public PersonalCenter() {
    }

    protected PersonalCenter(Parcel in) {
        // Restores the configuration from the parcel; all other fields start at their defaults.
        mConfiguration = (PcConfiguration) in.readSerializable();
    }

    /**
     * Creator that Parcelable requires; it rebuilds instances through the Parcel constructor, so
     * the result is a separate object from the singleton.
     */
    public static final Parcelable.Creator<PersonalCenter> CREATOR = new Parcelable.Creator<PersonalCenter>() {
        @Override
        public PersonalCenter createFromParcel(Parcel source) {
            return new PersonalCenter(source);
        }

        @Override
        public PersonalCenter[] newArray(int size) {
            return new PersonalCenter[size];
        }
    };


}
