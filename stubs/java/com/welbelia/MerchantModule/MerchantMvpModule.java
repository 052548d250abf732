// Stand-in for the maker's MerchantModule library: the merchant module's entry point (set-up, user, language, host app).
package com.welbelia.MerchantModule;

import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

public class MerchantMvpModule {
    /** The module's route: the merchant classes (ARouter must be set up before init). */
    public static final String PATH_MERCHANT_LIST = "/merchantModule/merchantList";

    private static MerchantMvpModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mMerchantServerOption;
    private AppMerchantEstateInterface mEstate;
    private UserInterface mUser;
    private Locale mLanguageMode;
    private DisplayImageOptions mDisplayImageOptions;
    private int mClientType;
    private String mAppMerchantId;
    private MerchantContainerAppView mContainerAppView;

    public static MerchantMvpModule getInstance() {
        if (sInstance == null) {
            synchronized (MerchantMvpModule.class) {
                if (sInstance == null)
                    sInstance = new MerchantMvpModule();
            }
        }
        return sInstance;
    }

    /**
     * @param bgServerOption      the app's own back end (the merchant pages need only the merchant one)
     * @param displayImageOptions images of the class list; null: the module's default
     * @param clientType          ClientType sent with each request
     * @param appMerchantId       used when the host app names no estate
     */
    public MerchantMvpModule init(Context c, ServerOption merchantServerOption, ServerOption bgServerOption,
                                  AppMerchantEstateInterface estate, UserInterface user, Locale languageMode,
                                  DisplayImageOptions displayImageOptions, boolean isRelease, int clientType,
                                  String appMerchantId) {
        mContextWeakReference = new WeakReference<>(c);
        mMerchantServerOption = merchantServerOption;
        mEstate = estate;
        mUser = user;
        mLanguageMode = languageMode;
        mDisplayImageOptions = displayImageOptions;
        mClientType = clientType;
        mAppMerchantId = appMerchantId;
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put(PATH_MERCHANT_LIST, RouteMeta.build(RouteType.ACTIVITY, MerchantActivityV2.class,
                        PATH_MERCHANT_LIST, "merchantModule", null, -1, Integer.MIN_VALUE));
            }
        });
        return this;
    }

    public void setContainerAppView(MerchantContainerAppView containerAppView) {
        mContainerAppView = containerAppView;
    }

    public MerchantContainerAppView getContainerAppView() {
        return mContainerAppView;
    }

    public void setUser(UserInterface user) {
        mUser = user;
    }

    public UserInterface getUser() {
        return mUser;
    }

    public void changeLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public ServerOption getMerchantServerOption() {
        return mMerchantServerOption;
    }

    public DisplayImageOptions getDisplayImageOptions() {
        return mDisplayImageOptions;
    }

    public int getClientType() {
        return mClientType;
    }

    /** The merchant id of the host's estate, else the one given at init. */
    public String getAppMerchantId() {
        AppMerchantEstateInterface estate = mContainerAppView != null ? mContainerAppView.getAppMerchantEstate() : mEstate;
        return estate != null && estate.getAppMerchantId() != null ? estate.getAppMerchantId() : mAppMerchantId;
    }
}
