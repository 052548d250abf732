package com.welbelia.fun.ecard;

import android.content.Context;

import com.google.gson.Gson;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.fun.ecard.model.bean.ECardBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;

import rx.Observable;

/**
 * The e-resident card module's set-up: the back end and the estate its requests go with. The user
 * comes from the app's configuration at each request.
 */
public class ECardModule {
    private static ECardModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mServerOption;
    private EstateInterface mEstate;

    public static ECardModule getInstance() {
        if (sInstance == null) {
            synchronized (ECardModule.class) {
                if (sInstance == null)
                    sInstance = new ECardModule();
            }
        }
        return sInstance;
    }

    public ECardModule init(Context context, ServerOption serverOption, EstateInterface estate, boolean isRelease) {
        mContextWeakReference = new WeakReference<>(context);
        mServerOption = serverOption;
        mEstate = estate;
        return this;
    }

    /**
     * The logged-in user's card (server GetUserECard, always fresh: each reply has a new QR code);
     * eCardId null: the user's own card. No card: NoSuchElementException; nobody logged in:
     * UserNotLoginException.
     */
    public Observable<ECardBean> getECard(Context context, String eCardId) {
        final UserInterface user;
        try {
            user = BaseAppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            return Observable.error(e);
        }
        final RequestArg[] args = {new RequestArg("userId", user.getUserId()), new RequestArg("UserToken", user.getUserToken()),
                new RequestArg("ECardId", eCardId), new RequestArg("EstateCode", mEstate.getEstateCode()),
                new RequestArg("ClientType", 2), new RequestArg("Language",
                BaseAppConfiguration.chooseObj8LanguageMode(3, 2, 1))};
        HttpRequestable request = new MethodRequest("GetUserECard", args);
        return new ModelSource<>(context != null ? context : mContextWeakReference.get(), mServerOption, request,
                data -> new Gson().fromJson(data, ECardBean.class)).setMode(2).Observable();
    }
}
