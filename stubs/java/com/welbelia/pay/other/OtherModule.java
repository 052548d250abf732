// Stand-in for the maker's pay library: the payment module's entry point keeps its settings; payments themselves are a billing service and are not rebuilt.
package com.welbelia.pay.other;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;

public class OtherModule {

    private static OtherModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mServerOption;
    private EstateInterface mEstate;
    private boolean mIsRelease;

    public static OtherModule getInstance() {
        if (sInstance == null) {
            synchronized (OtherModule.class) {
                if (sInstance == null)
                    sInstance = new OtherModule();
            }
        }
        return sInstance;
    }

    public OtherModule init(Context c, ServerOption serverOption, EstateInterface estate, boolean isRelease) {
        mContextWeakReference = new WeakReference<>(c);
        mServerOption = serverOption;
        mEstate = estate;
        mIsRelease = isRelease;
        return this;
    }
}
