// Stand-in for the maker's InboxModule library: the old shop/notice inbox module's entry point.
package com.welbelia.InboxModule;

import android.content.Context;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class InboxMvpModule {

    private static InboxMvpModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mBgServerOption;
    private ServerOption mMerchantServerOption;
    private String mEstateCode;
    private UserInterface mUser;
    private boolean mIsVisitor;
    private Locale mLanguageMode;

    public static InboxMvpModule getInstance() {
        if (sInstance == null) {
            synchronized (InboxMvpModule.class) {
                if (sInstance == null)
                    sInstance = new InboxMvpModule();
            }
        }
        return sInstance;
    }

    public InboxMvpModule init(Context c, ServerOption bgServerOption, ServerOption merchantServerOption,
                               String estateCode, UserInterface user, boolean isVisitor, Locale languageMode) {
        mContextWeakReference = new WeakReference<>(c);
        mBgServerOption = bgServerOption;
        mMerchantServerOption = merchantServerOption;
        mEstateCode = estateCode;
        mUser = user;
        mIsVisitor = isVisitor;
        mLanguageMode = languageMode;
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

    public String getEstateCode() {
        return mEstateCode;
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
