/*
 * Runs a two-step login for the login screen and keeps its remember-me checkboxes in sync.
 * doGetUserInfo checks the typed name and password, then requests the user's salt. It hashes salt,
 * name and password with MD5 and hands the hash to doLogin, which sends the login request. On
 * success it clears the settings cache, saves the remembered credentials and tells the view. The
 * request objects and the error-code function can be swapped through chained setters before a
 * login starts. Each request shows a loading dialog and adds its subscription to one shared
 * composite.
 */
package com.welbelia.cic_masterpiece.fun.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.setting.modle.SettingDataManager;
import com.welbelia.cic_masterpiece.fun.setting.view.inter.LoginView;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.pc_hk.model.PersonalCenterDataManager;
import com.welbelia.hkUtils.pc_hk.model.PersonalCenterInterface;
import com.welbelia.hkUtils.pc_hk.model.error.HkUtilsBgErrorException;
import com.welbelia.hkUtils.pc_hk.model.error.HkUtilsErrorCodeException;
import com.welbelia.hkUtils.pc_hk.model.error.HkUtilsStatusCodesHandler;
import com.welbelia.hkUtils.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.helper.Helper_MD5;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.Locale;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * showLoadingDialog, dismissLoadingDialog, showDialog, showInfo and callManagerPhone are inherited
 * from CallSettingPhonePresenter; the view type is fixed to LoginView.
 */
public class LoginPresenter extends CallSettingPhonePresenter<LoginView> {
    /**
     * The two click handlers keep a rule between these flags: remembering the password implies
     * remembering the user name. init takes both flags as given and does not enforce that rule.
     */
    private boolean mUsernameState;
    private boolean mPasswordState;
    /**
     * Holds the subscription of every salt and login request started by this presenter.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String mTitleString;
    /**
     * Set by doGetUserInfo to the raw name and password of the latest attempt. doLogin's success
     * handler reads them back, so rememberUser gets the typed password rather than the hash.
     */
    private String mUserName;
    private String mPassword;

    /**
     * Default request objects. The setters below replace them, and doGetUserInfo and doLogin read
     * whichever instance is current when they run.
     */
    private PersonalCenterInterface.GetUserLoginInfo mGetUserLoginInfo = new PersonalCenterInterface.GetUserLoginInfo();
    private PersonalCenterInterface.UserLoginHttpRequestable mUserLogin = new PersonalCenterInterface.UserLogin();

    /**
     * Returns this so that configuration calls can be chained before doGetUserInfo.
     */
    public LoginPresenter setGetUserLoginInfo(PersonalCenterInterface.GetUserLoginInfo getUserLoginInfo) {
        mGetUserLoginInfo = getUserLoginInfo;
        return this;
    }

    /**
     * Builds both V3 requests from the master secret, estate id and locale held by the module when
     * this is called. If those module values change later, the requests keep the old ones until
     * this is called again.
     */
    public LoginPresenter setV3Interface(){
        String masterSecret = HkUtilsModule.getInstance().getBgServerOption().getMasterSecret();
        String appEstateId = HkUtilsModule.getInstance().getEstate().getAppEstateId();
        Locale locale = HkUtilsModule.getInstance().getLanguageMode();
        setGetUserLoginInfo(new PersonalCenterInterface.GetUserLoginInfoV3(masterSecret,appEstateId,locale));
        setUserLogin(new PersonalCenterInterface.UserLoginV3(masterSecret,appEstateId,locale));
        return this;
    }

    public LoginPresenter setUserLogin(PersonalCenterInterface.UserLoginHttpRequestable userLogin) {
        mUserLogin = userLogin;
        return this;
    }

    /**
     * Passed to both PersonalCenterDataManager calls to pre-process the returned status codes.
     */
    private Func1<String, Observable<String>> mPerHandleErrorCodeFunc = HkUtilsStatusCodesHandler.getPerHandleErrorCodeFunc();

    public LoginPresenter setPerHandleErrorCodeFunc(Func1<String, Observable<String>> perHandleErrorCodeFunc) {
        mPerHandleErrorCodeFunc = perHandleErrorCodeFunc;
        return this;
    }

    /**
     * Swaps both requests to their V2 forms, which take no constructor arguments.
     */
    public LoginPresenter setUserLoginInterfaceV2() {
        mGetUserLoginInfo = new PersonalCenterInterface.GetUserLoginInfoV2();
        mUserLogin = new PersonalCenterInterface.UserLoginV2();
        return this;
    }

    public void doGetUserInfo(final Context context, final String userName, final String passWord) {
        if (!isViewAttached()) return;
        // The name is checked first, so when both fields are empty only the user-name hint is
        // shown.
        if (TextUtils.isEmpty(userName)) {
            getView().showInfo(getView().getResourceString(R.string.login_user_hint_text));
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            getView().showInfo(getView().getResourceString(R.string.login_password_hint_text));
            return;
        }
        mUserName = userName;
        mPassword = passWord;
        showLoadingDialog();
        // The language and user name are written into the shared request object on every call, so
        // a call overwrites the values from any earlier one.
        long languageType = HkUtilsModule.getInstance().getLanguageType();
        mGetUserLoginInfo.setLanguage(languageType);
        mGetUserLoginInfo.setUserName(userName);
        Subscription subscription = PersonalCenterDataManager.GetUserLoginInfo(
                context, mGetUserLoginInfo, mPerHandleErrorCodeFunc)
                .subscribe(new Action1<com.welbelia.hkUtils.pc_hk.model.bean.UserInfo>() {
                    @Override
                    public void call(com.welbelia.hkUtils.pc_hk.model.bean.UserInfo info) {
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            // The hash input is the salt, the name and the password joined by
                            // colons; for example, salt "ab", name "u" and password "p" give
                            // "ab:u:p", which is then MD5-hashed.
                            String pass = info.getSalt() + ":" + userName + ":" + passWord;
                            pass = Helper_MD5.encryptToMD5(pass);
                            // The salt dialog is dismissed before this line, and doLogin opens its
                            // own loading dialog.
                            doLogin(context, userName, pass);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        } else if (e instanceof NoSuchElementException) {
                            getView().showInfo(getView().getResourceString(R.string.util_toast_network_fail));
                        } else if (ModelSourceExceptionUtils.dealCommonException(e, getView())) {
                        } else if (e instanceof HkUtilsErrorCodeException) {
                            RequestStatus requestStatus = ((HkUtilsErrorCodeException) e).getRequestStatus();
                            int statusCode = requestStatus.getStateCode();
                            requestStatus.getStateMsg();
                            switch (statusCode) {
                                case 1003:
                                    // This case reads the current field text from the view rather
                                    // than the arguments. If both fields are filled, no message is
                                    // shown.
                                    if (TextUtils.isEmpty(getView().getAccountString())) {
                                        getView().showInfo(getView().getResourceString(R.string.login_user_hint_text));
                                    } else if (TextUtils.isEmpty(getView().getPwdString())) {
                                        getView().showInfo(getView().getResourceString(R.string.login_password_hint_text));
                                    }
                                    break;
                                default:
                                    e.printStackTrace();
                            }
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * The password argument is the salted MD5 hash built in doGetUserInfo, not the typed password.
     */
    private void doLogin(final Context context, final String userName, final String password) {
        if (!isViewAttached()) return;
        showLoadingDialog();

        String cloudPushId = getView().getRegistrationID4Jpush();
        long clientType = HkUtilsModule.getInstance().getClientType();
        long languageType = HkUtilsModule.getInstance().getLanguageType();
        // The client type and language come from the module at call time; the push registration id
        // comes from the view.
        mUserLogin.setUserLoginInfo(userName, password, cloudPushId, clientType, languageType);
        Subscription subscription = PersonalCenterDataManager.UserLogin(context, mUserLogin, mPerHandleErrorCodeFunc)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        dismissLoadingDialog();
                        // The cache is cleared before the view check, so it is cleared even if the
                        // screen has been detached.
                        SettingDataManager.destroyCache();
                        if (isViewAttached()) {
                            // Stores the fields captured in doGetUserInfo, which hold the typed
                            // name and password, and only then reports success.
                            rememberUser(mUserName, mPassword);
                            getView().loginSuccess(s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        } else if (e instanceof NoSuchElementException) {
                            getView().showInfo(getView().getResourceString(R.string.util_toast_network_fail));
                        } else if (HkUtilsBgErrorException.dealBgErrorException(context, e, getView())) {
                        } else if (e instanceof HkUtilsErrorCodeException) {
                            RequestStatus requestStatus = ((HkUtilsErrorCodeException) e).getRequestStatus();
                            int statusCode = requestStatus.getStateCode();
                            requestStatus.getStateMsg();
                            // Each listed code maps to its own message resource, and code 1006
                            // uses a dialog instead of a toast. Any other code is only printed.
                            switch (statusCode) {
                                case 1006:
                                    showDialog(getResourceString(R.string.utils_User_tips_Invalid_account));
                                    break;
                                case 40001:
                                    getView().showInfo(getView().getResourceString(R.string.login_error_password));
                                    break;
                                case 40002:
                                    getView().showInfo(getView().getResourceString(R.string.login_The_ID_does_not_exist_try_again));
                                    break;
                                case 2001:
                                    getView().showInfo(getView().getResourceString(R.string.util_toast_failed_get_data));
                                    break;
                                default:
                                    e.printStackTrace();
                            }
                        } else {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Shows the account-expired notice through the inherited showInfo.
     */
    public void toast4accountExpired() {
        showInfo(R.string.login_Your_account_has_expired);
    }

    /**
     * Starts the inherited manager-phone call flow with the account-expired message.
     */
    public void call4accountExpired() {
        callManagerPhone(getView().getResourceString(R.string.personCenter_Your_account_has_expired));
    }

    /**
     * Restores saved credentials and checkbox states into the view: first the text fields, then
     * the checkboxes.
     */
    public void init(Context context, String userName, String passWord, boolean userNameState, boolean passWordState) {
        mUsernameState = userNameState;
        mPasswordState = passWordState;

        // The password is only shown when the user name is remembered as well
        if (!mUsernameState || TextUtils.isEmpty(userName)) {
            userName = null;
            passWord = null;
        } else if (!mPasswordState || passWord.isEmpty()) {
            passWord = null;
        }

        getView().setEtUi(userName, passWord);
        getView().setCbUi(mUsernameState, mPasswordState);
    }

    /**
     * Unticking the user name also unticks the password; ticking it leaves the password flag
     * unchanged.
     */
    public void clickRemenberUserName(boolean userNameState) {
        mUsernameState = userNameState;
        if (!mUsernameState) {
            mPasswordState = false;
        }
        getView().setCbUi(mUsernameState, mPasswordState);
    }

    /**
     * Ticking the password also ticks the user name; unticking it leaves the name flag unchanged.
     */
    public void clickRemenberPassWord(boolean passWordState) {
        mPasswordState = passWordState;
        if (mPasswordState) {
            mUsernameState = true;
        }
        getView().setCbUi(mUsernameState, mPasswordState);
    }

    /**
     * A value whose flag is off is saved as an empty string, and each value is stored together
     * with its flag.
     */
    public void rememberUser(String userName, String passWord) {
        userName = mUsernameState ? userName : "";
        getView().saveUserNameAndState(userName, mUsernameState);
        passWord = mPasswordState ? passWord : "";
        getView().savePasswordAndState(passWord, mPasswordState);
    }

    /**
     * Routes a forgotten password to the manager phone-call flow, with an explanatory message.
     */
    public void forgetPassword() {
        callManagerPhone(getView().getResourceString(R.string.login_forget_password_message));
    }
}
