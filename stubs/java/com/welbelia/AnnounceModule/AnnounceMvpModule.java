// Stand-in for the maker's AnnounceModule library: the estate announcements module's entry point.
package com.welbelia.AnnounceModule;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class AnnounceMvpModule {

    private static AnnounceMvpModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mBgServerOption;
    private ServerOption mMerchantServerOption;
    private EstateInterface mEstate;
    private UserInterface mUser;
    private boolean mIsVisitor;
    private Locale mLanguageMode;
    private String mEstateId;
    private int mClientType;

    public static AnnounceMvpModule getInstance() {
        if (sInstance == null) {
            synchronized (AnnounceMvpModule.class) {
                if (sInstance == null)
                    sInstance = new AnnounceMvpModule();
            }
        }
        return sInstance;
    }

    public AnnounceMvpModule init(Context c, ServerOption bgServerOption, ServerOption merchantServerOption,
                                  EstateInterface estate, UserInterface user, boolean isVisitor, Locale languageMode,
                                  String estateId, int clientType) {
        mContextWeakReference = new WeakReference<>(c);
        mBgServerOption = bgServerOption;
        mMerchantServerOption = merchantServerOption;
        mEstate = estate;
        mUser = user;
        mIsVisitor = isVisitor;
        mLanguageMode = languageMode;
        mEstateId = estateId;
        mClientType = clientType;
        return this;
    }

    public Context getContext() {
        return mContextWeakReference.get();
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public ServerOption getMerchantServerOption() {
        return mMerchantServerOption;
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public String getEstateId() {
        return mEstateId;
    }

    public void setEstateId(String estateId) {
        mEstateId = estateId;
    }

    public int getClientType() {
        return mClientType;
    }

    public UserInterface getUser() {
        return mUser;
    }

    public boolean isVisitor() {
        return mIsVisitor;
    }

    public void setUser(UserInterface user, boolean isVisitor) {
        mUser = user;
        mIsVisitor = isVisitor;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public void setLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
    }
}
