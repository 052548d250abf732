/*
 * Supplies the settings screens with a text size chosen from the stored font-size preference, and
 * with Rx Observables that fetch estate settings from the merchant server option or general and
 * per-user settings from the bg server option. Each fetch builds a request from the modle
 * SettingServiceIterface classes with client type 2 and the current language from HkUtilsModule.
 * It then hands the request to ModelSource with a Gson JSON parser, a non-null validity check and
 * the shared error-code pre-handler. General and user settings also pass through a static
 * in-memory Cache, which destroyCache resets.
 */
package com.welbelia.cic_masterpiece.fun.setting.modle;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.setting.modle.bean.EstateSettingInfo;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SettingDataManager {
    public static final float SMALL_FONT_SIZE = 12;
    public static final float NORMAL_FONT_SIZE = 14;
    public static final float BIG_FONT_SIZE = 17;

    public static final String PREF_KEY_FONT_SIZE = "text_size";

    private static Cache sCache = new Cache();

    /**
     * Example: a stored setting of "2" returns 17, and "1" or any other number besides 0 and 2
     * returns 14.
     */
    public static float getTextSize4TextView(Context context) {
        return chooseTextSizeBySetting(context, SettingDataManager.SMALL_FONT_SIZE, SettingDataManager.NORMAL_FONT_SIZE, SettingDataManager
                .BIG_FONT_SIZE);
    }

    // Stored setting: 0 = small, 2 = big, anything else = normal
    public static <T> T chooseTextSizeBySetting(Context context, T smallFontSize, T normalFontSize, T bigFontSize) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is kept as a string and parsed as a long, so a value that is not a whole
        // number makes Long.parseLong throw NumberFormatException. When the key is absent, the
        // default comes from the text_size_item_default string resource.
        long textSize = Long.parseLong(sharedPreferences.getString(PREF_KEY_FONT_SIZE, context.getString(R.string.text_size_item_default)));
        if (textSize == 0) {
            return smallFontSize;
        } else if (textSize == 2) {
            return bigFontSize;
        } else {
            return normalFontSize;
        }
    }

    /**
     * Fetches the current estate's settings in the current language. Gson parses the JSON reply,
     * and a null result counts as invalid data; unlike the settings fetches below, no memory cache
     * is used.
     */
    public static Observable<EstateSettingInfo> getDisclaimer() {
        Context context = HkUtilsModule.getInstance().getContext();
        int languageType = HkUtilsModule.getInstance().getLanguageType();
        HttpRequestable getDisclaimerReqInfoReturnData = SettingServiceIterface.GetEstateSettingInfoReturnData.getInstance(HkUtilsModule.getInstance().getEstateCode(), 2, languageType);
        ServerOption merchantServerOption = HkUtilsModule.getInstance().getMerchantServerOption();
        return new ModelSource<>(context, merchantServerOption, getDisclaimerReqInfoReturnData, new Func1<String, EstateSettingInfo>() {
            @Override
            public EstateSettingInfo call(String s) {
                return new Gson().fromJson(s, new TypeToken<EstateSettingInfo>() {
                }.getType());
            }
        })
                .setIsDataValidFun(new Func1<EstateSettingInfo, Boolean>() {
                    @Override
                    public Boolean call(EstateSettingInfo estateSettingInfo) {
                        return estateSettingInfo != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<EstateSettingInfo>createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(1)
                .Observable();
    }

    /**
     * The user's id and token are added to the request, but the result runs through the same
     * cached pipeline as getSettingInfoObservable.
     */
    public static Observable<SettingInfo> getUserSettingInfoObservable(UserInterface user) {
        int languageType = HkUtilsModule.getInstance().getLanguageType();
        SettingServiceIterface.GetUserSettingInfo getUserSettingInfo = new SettingServiceIterface.GetUserSettingInfo(
                2,
                languageType,
                user.getUserId(),
                user.getUserToken()
        );
        return getBaseSettingInfoObservable(getUserSettingInfo);
    }

    public static Observable<SettingInfo> getSettingInfoObservable() {
        int languageType = HkUtilsModule.getInstance().getLanguageType();
        SettingServiceIterface.GetSettingInfo getSettingInfo = new SettingServiceIterface.GetSettingInfo(
                2,
                languageType
        );

        return getBaseSettingInfoObservable(getSettingInfo);
    }

    /**
     * Shared by both settings requests: it queries the bg server option and wraps the request in a
     * memory read and write pair that works on sCache.
     */
    public static Observable<SettingInfo> getBaseSettingInfoObservable(HttpRequestable requestable) {
        ServerOption bgServerOption = HkUtilsModule.getInstance().getBgServerOption();
        Context context = HkUtilsModule.getInstance().getContext();
        return new ModelSource<>(context, bgServerOption, requestable, new Func1<String, SettingInfo>() {
            @Override
            public SettingInfo call(String s) {
                return new Gson().fromJson(s, new TypeToken<SettingInfo>() {
                }.getType());
            }
        })
                .setIsDataValidFun(new Func1<SettingInfo, Boolean>() {
                    @Override
                    public Boolean call(SettingInfo settingInfo) {
                        return settingInfo != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<SettingInfo>createPreHandleErrorcodeFunc())
                .setMemoryFun(new Func1<HttpRequestable, SettingInfo>() {
                                  @Override
                                  public SettingInfo call(HttpRequestable httpRequestable) {
                                      // Reads the static field each time it runs and ignores its
                                      // argument, so user and plain requests share one cached
                                      // value. After destroyCache it reads the new, empty cache
                                      // and gets null.
                                      return sCache.getSettingInfo();
                                  }
                              }
                        , new Action1<SettingInfo>() {
                            @Override
                            public void call(SettingInfo settingInfo) {
                                // Stores the latest parsed result, replacing any earlier one.
                                sCache.mSettingInfo = settingInfo;
                            }
                        }
                )
                .setLogMode(true, true)
                .setMode(4)
                .Observable();
    }

    /**
     * Replacing the whole Cache drops the stored SettingInfo, and the memory functions above see
     * the new empty cache at once because they look up sCache on every call.
     */
    public static void destroyCache() {
        sCache = new Cache();
    }

    /**
     * Holds at most one SettingInfo, which is null until a result is stored.
     */
    private static class Cache {
        private SettingInfo mSettingInfo;

        public SettingInfo getSettingInfo() {
            return mSettingInfo;
        }
    }
}
