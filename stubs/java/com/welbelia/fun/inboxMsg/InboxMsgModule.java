// Stand-in for the maker's inboxMsg library: the notification centre module's entry point.
package com.welbelia.fun.inboxMsg;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class InboxMsgModule {

    private static InboxMsgModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mBgServerOption;
    private Locale mLanguageMode;
    private EstateInterface mEstate;
    private boolean mIsRelease;

    public static InboxMsgModule getInstance() {
        if (sInstance == null) {
            synchronized (InboxMsgModule.class) {
                if (sInstance == null)
                    sInstance = new InboxMsgModule();
            }
        }
        return sInstance;
    }

    public InboxMsgModule init(Context c, ServerOption bgServerOption, Locale languageMode,
                               EstateInterface estate, boolean isRelease) {
        mContextWeakReference = new WeakReference<>(c);
        mBgServerOption = bgServerOption;
        mLanguageMode = languageMode;
        mEstate = estate;
        mIsRelease = isRelease;
        return this;
    }

    public Context getContext() {
        return mContextWeakReference.get();
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public void setLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public boolean isRelease() {
        return mIsRelease;
    }
}
