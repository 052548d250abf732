// Stand-in for the maker's utils library (mmkv): the cross-module key/value store, kept in SharedPreferences (MMKV's native library cannot load here).
package com.welbelia.utils.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/** init(Context) must run first, in Application.onCreate (as MMKV.initialize would). */
public class MMKVHelper {

    private static final String KEY_LANGUAGE = "currentLanguage";
    private static final String KEY_OWNER_SIDE = "isOwnerSide";
    private static final String KEY_REGISTRATION_ID = "jPushRegistrationID";
    private static final String KEY_USER = "userBean";
    private static final String KEY_SERVER_OPTION = "bgServerOption";
    private static final String KEY_ESTATE = "merchantEstate";

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /** Null until a language is kept. */
    public static Locale getCurrentLanguage() {
        String tag = sPrefs.getString(KEY_LANGUAGE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public static void initObjs4CurrentLanguage(Locale locale) {
        sPrefs.edit().putString(KEY_LANGUAGE, locale == null ? null : locale.toLanguageTag()).apply();
    }

    public static void initObjs4IsOwnerSide(boolean ownerSide) {
        sPrefs.edit().putBoolean(KEY_OWNER_SIDE, ownerSide).apply();
    }

    public static void initObjs4JPushRegistrationID(String registrationId) {
        sPrefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    /** userJson: the logged-in user as JSON; "null" (Gson of no user) clears it. */
    public static void initObjs4UserBean(String userJson) {
        sPrefs.edit().putString(KEY_USER, "null".equals(userJson) ? null : userJson).apply();
    }

    /** The kept user read into the given class, or null when none is kept. */
    public static <T> T getUserBean(Class<T> beanClass) {
        String json = sPrefs.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, beanClass);
    }

    public static void initObjs4GlobalSettings(ServerOption bgServerOption, AppMerchantEstateInterface estate) {
        Gson gson = new Gson();
        sPrefs.edit().putString(KEY_SERVER_OPTION, gson.toJson(bgServerOption))
                .putString(KEY_ESTATE, gson.toJson(estate)).apply();
    }
}
