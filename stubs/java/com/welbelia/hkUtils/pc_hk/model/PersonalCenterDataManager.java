// Stand-in for the maker's hkUtils library (pc_hk): the log-in and current-user calls on the app's back end.
package com.welbelia.hkUtils.pc_hk.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.hkUtils.pc_hk.model.bean.UserInfo;
import com.welbelia.hkUtils.pc_hk.model.error.HkUtilsStatusCodesHandler;
import com.welbelia.utils.mvp.model.ModelSource;

import rx.Observable;
import rx.functions.Func1;

/** Each call goes to the network (mode 2); failures are those of ModelSource and the given pre-handler. */
public class PersonalCenterDataManager {

    public static Observable<UserInfo> GetUserLoginInfo(Context context, PersonalCenterInterface.GetUserLoginInfo request,
                                                        Func1<String, Observable<String>> preHandleErrorCodeFunc) {
        return new ModelSource<>(context, HkUtilsModule.getInstance().getBgServerOption(), request,
                s -> new Gson().fromJson(s, UserInfo.class))
                .setPreHandleErrorcodeFunc(preHandleErrorCodeFunc)
                .setMode(2)
                .Observable();
    }

    /** The user's JSON as the back end sends it. */
    public static Observable<String> UserLogin(Context context, PersonalCenterInterface.UserLoginHttpRequestable request,
                                               Func1<String, Observable<String>> preHandleErrorCodeFunc) {
        return new ModelSource<>(context, HkUtilsModule.getInstance().getBgServerOption(), request, s -> s)
                .setIsDataValidFun(s -> !TextUtils.isEmpty(s))
                .setPreHandleErrorcodeFunc(preHandleErrorCodeFunc)
                .setMode(2)
                .Observable();
    }

    /** The user's JSON (GetCurrentUserInfo) as the back end sends it. */
    public static Observable<String> GetCurrentUserInfo(Context context, UserHK user) {
        HkUtilsModule module = HkUtilsModule.getInstance();
        return new ModelSource<>(context, module.getBgServerOption(),
                com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalCenterInterface.GetCurrentUserInfo.getInstance(
                        Long.parseLong(user.getUserId()), user.getUserToken(), module.getClientType(), module.getLanguageType()),
                s -> s)
                .setIsDataValidFun(s -> !TextUtils.isEmpty(s))
                .setPreHandleErrorcodeFunc(HkUtilsStatusCodesHandler.getPerHandleErrorCodeFunc())
                .setMode(2)
                .Observable();
    }
}
