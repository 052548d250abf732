// Stand-in for ChangeSkin (hongyangAndroid): keeps the chosen skin suffix; views keep the app's own resources.
package com.zhy.changeskin;

import android.content.Context;

public class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private String mSuffix = "";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void changeSkin(String suffix) {
        mSuffix = suffix;
    }

    public String getSuffix() {
        return mSuffix;
    }
}
