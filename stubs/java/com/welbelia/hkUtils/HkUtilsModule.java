// Stand-in for the maker's hkUtils library: its configuration (servers, estate, language, client type, user callback).
package com.welbelia.hkUtils;

import android.content.Context;

import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class HkUtilsModule {
    /** ClientType of the Android app in every request. */
    private static final int CLIENT_TYPE_ANDROID = 2;
    private static final HkUtilsModule INSTANCE = new HkUtilsModule();

    private Context mContext;
    private ServerOption mBgServerOption;
    private ServerOption mMerchantServerOption;
    private String mAppMerchantId;
    private EstateInterface mEstate;
    private String mEstateCode;
    private Locale mLanguageMode = Locale.ENGLISH;
    private PcHKCallBack mPcHKCallBack;

    public static HkUtilsModule getInstance() {
        return INSTANCE;
    }

    /**
     * May run again (the app re-inits it with the same servers); a null callback keeps the one
     * given before, so the module does not lose its user.
     */
    public HkUtilsModule init(Context context, ServerOption bgServerOption, String appMerchantId, EstateInterface estate,
                              Locale languageMode, PcHKCallBack pcHKCallBack, boolean isRelease) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mBgServerOption = bgServerOption;
        mMerchantServerOption = ServerOptionConstants.HkMerchantBackground.newServerOptionInstance(isRelease);
        mAppMerchantId = appMerchantId;
        mEstate = estate;
        mEstateCode = estate == null ? null : estate.getEstateCode();
        if (languageMode != null) {
            mLanguageMode = languageMode;
        }
        if (pcHKCallBack != null) {
            mPcHKCallBack = pcHKCallBack;
        }
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public ServerOption getMerchantServerOption() {
        return mMerchantServerOption;
    }

    public String getAppMerchantId() {
        return mAppMerchantId;
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    public String getEstateCode() {
        return mEstateCode;
    }

    public void setEstateCode(String estateCode) {
        mEstateCode = estateCode;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public void setLanguageMode(Locale languageMode) {
        mLanguageMode = languageMode;
    }

    /** The back end's language id: 3 simplified Chinese, 2 traditional Chinese, 1 English. */
    public int getLanguageType() {
        return SysRes.chooseContentAccordingToLanguageMode(mLanguageMode, 3, 2, 1);
    }

    public int getClientType() {
        return CLIENT_TYPE_ANDROID;
    }

    public PcHKCallBack getPcHKCallBack() {
        return mPcHKCallBack;
    }

    /** The app's side of the user: gives the logged-in user, keeps the user JSON the module fetched. */
    public interface PcHKCallBack {
        UserHK getUserHK() throws UserNotLoginException;

        void setUserJsonStr(String userJsonStr);
    }
}
