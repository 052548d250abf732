// Stand-in for the maker's pay library: the payment module's entry point keeps its settings; payments themselves are a billing service and are not rebuilt.
package com.welbelia.pay.sicpay.sicprepay;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.ref.WeakReference;

public class SicPrePayModule {

    private static SicPrePayModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private ServerOption mServerOption;
    private EstateInterface mEstate;
    private boolean mIsRelease;
    private boolean mIsPrePay;

    public static SicPrePayModule getInstance() {
        if (sInstance == null) {
            synchronized (SicPrePayModule.class) {
                if (sInstance == null)
                    sInstance = new SicPrePayModule();
            }
        }
        return sInstance;
    }

    public SicPrePayModule init(Context c, ServerOption serverOption, EstateInterface estate, boolean isRelease, boolean isPrePay) {
        mContextWeakReference = new WeakReference<>(c);
        mServerOption = serverOption;
        mEstate = estate;
        mIsRelease = isRelease;
        mIsPrePay = isPrePay;
        return this;
    }
}
