// Stand-in for the maker's weather library: its entry point keeps the settings it is given (no screen of this app shows weather).
package com.welbelia.fun.weather;

import android.content.Context;

import com.welbelia.Module.bean.EstateInterface;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WeatherModule {

    private static WeatherModule sInstance;

    private WeakReference<Context> mContextWeakReference;
    private String mAppKey;
    private Locale mLanguageMode;
    private EstateInterface mEstate;
    private boolean mIsRelease;
    private boolean mIsHk;

    public static WeatherModule getInstance() {
        if (sInstance == null) {
            synchronized (WeatherModule.class) {
                if (sInstance == null)
                    sInstance = new WeatherModule();
            }
        }
        return sInstance;
    }

    public WeatherModule init(Context c, String appKey, Locale languageMode, EstateInterface estate,
                              boolean isRelease, boolean isHk) {
        mContextWeakReference = new WeakReference<>(c);
        mAppKey = appKey;
        mLanguageMode = languageMode;
        mEstate = estate;
        mIsRelease = isRelease;
        mIsHk = isHk;
        return this;
    }

    public void changeLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
    }
}
