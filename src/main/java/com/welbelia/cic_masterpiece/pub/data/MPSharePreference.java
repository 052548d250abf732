/*
 * Keeps app-wide flags and login fields in one private SharedPreferences file named by PREFS_NAME.
 * Every save method opens an editor, puts one key and calls apply(), so the change is visible to
 * reads at once while the disk write is queued. Getters supply a default when a key was never
 * written: the first-install, first-warning and both remember flags default to true, push defaults
 * to false, and strings default to empty. The two one-shot flags are only ever written as false,
 * so once saved they stay false until the app's data is cleared.
 */
package com.welbelia.cic_masterpiece.pub.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description: 存放缓存数据的类
 */
public class MPSharePreference {
    /**
     * Every key below lives in this one file, so changing this name makes every getter fall back
     * to its default.
     */
    public static final String PREFS_NAME = "MPSharePreference";//缓存文件键
    private static final String FIRST_INSTALL = "first_install";//第一次安装app
    public static final String USER_NAME = "user_name";//用户名
    public static final String USER_PASSWORD = "user_password";//用户密码
    public static final String REMEMBER_USERNAME = "remember_username";//记住用户名
    public static final String REMEMBER_PASSWORD = "remember_password";//记住密码
    private static final String PUSH_STATE = "push_sate";//消息推送开关状态
    private static final String FIRST_WARNING_IN_APPLICATION = "first_warning_in_application";

    /**
     * 获取缓存文件
     */
    private static SharedPreferences getPreferencesInstance(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /****** 第一次安装APP ******/

    /**
     * 第一次安装信息
     */
    public static void saveFirstInstall(Context context) {
        SharedPreferences.Editor setting = getPreferencesInstance(context).edit();
        // False is written rather than true because the getter's default of true is what marks a
        // first install: no key means the app is new.
        setting.putBoolean(FIRST_INSTALL, false);
        setting.apply();
    }

    /**
     * Returns true until saveFirstInstall has run once; nothing here sets it back to true.
     */
    public static boolean isFirstInstall(Context context) {
        // 获取保存的firstInstall状态
        SharedPreferences setting = getPreferencesInstance(context);
        boolean firstInstall = setting.getBoolean(FIRST_INSTALL, true);
        // 返回firstInstall的值
        return firstInstall;
    }

    /****** 设置用户名 ******/

    /**
     * 保存用户名到sharedPreference
     *
     * @param context 上下文对象
     * @param name    用户名
     */
    public static void saveUsername(Context context, String name) {
        // Opens the file directly rather than through getPreferencesInstance, but reaches the same
        // file in the same mode.
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(USER_NAME, name);
        editor.apply();
    }

    /**
     * 读取sharedPreference中的用户名
     *
     * @param context 上下文对象
     */
    public static String getUsername(Context context) {
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Empty string is returned when no name was saved, so callers cannot tell a missing name
        // from a saved empty one.
        return setting.getString(USER_NAME, "");
    }

    /****** 设置密码 ******/

    /**
     * 保存密码信息
     *
     * @param context 上下文对象
     * @param pass    密码信息
     */
    public static void savePassword(Context context, String pass) {
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(USER_PASSWORD, pass);
        editor.apply();
    }

    /**
     * 获取保存的密码信息
     *
     * @param context 上下文对象
     * @return 密码
     */
    public static String getPassword(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(USER_PASSWORD, "");
    }

    /****** 记住用户名 ******/

    /**
     * 保存记住用户名状态
     *
     * @param state 状态
     */
    public static void saveUsernameState(Context context, boolean state) {
        SharedPreferences preferences = getPreferencesInstance(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(REMEMBER_USERNAME, state);
        editor.apply();
    }

    /**
     * 获取用户名是否记住
     *
     * @param context 上下文对象
     * @return 用户名状态
     */
    public static boolean getUsernameState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so on a fresh install the username counts as remembered until
        // saveUsernameState(false) is called.
        return settings.getBoolean(REMEMBER_USERNAME, true);
    }

    /****** 记住密码 ******/

    /**
     * 保存密码是否记住状态
     *
     * @param state 状态
     */
    public static void savePasswordState(Context context, boolean state) {
        SharedPreferences preferences = getPreferencesInstance(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(REMEMBER_PASSWORD, state);
        editor.apply();
    }

    /**
     * 获取是否记住密码
     *
     * @param context 上下文对象
     */
    public static boolean getPasswordState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Same default of true as the username flag.
        return settings.getBoolean(REMEMBER_PASSWORD, true);
    }

    /**
     * 保存推送开关设置
     *
     * @param context 上下文对象
     * @param state   推送状态
     */
    public static void savePushState(Context context, boolean state) {
        SharedPreferences preferences = getPreferencesInstance(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PUSH_STATE, state);
        editor.apply();
    }

    public static boolean getPushState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Unlike the other flags, push defaults to false: it stays off until savePushState(true)
        // is called.
        return settings.getBoolean(PUSH_STATE, false);
    }

    /**
     * 不再提醒登入提示
     */
    public static void saveNoWarning(Context context) {
        SharedPreferences.Editor setting = getPreferencesInstance(context).edit();
        setting.putBoolean(FIRST_WARNING_IN_APPLICATION, false);
        setting.apply();
    }

    /**
     * True until saveNoWarning runs; like the first-install flag it only switches one way.
     */
    public static boolean isFirstWarning(Context context) {
        // 获取状态
        SharedPreferences setting = getPreferencesInstance(context);
        boolean firstWarn = setting.getBoolean(FIRST_WARNING_IN_APPLICATION, true);
        // 返回的值
        return firstWarn;
    }

}
