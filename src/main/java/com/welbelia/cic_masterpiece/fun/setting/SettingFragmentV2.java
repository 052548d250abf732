/*
 * Settings screen built from a preference XML. It shows summaries for language, text size, cache
 * size and app version, and reacts to clicks and to saved-preference changes. onCreate binds the
 * disclaimer presenter, loads the user and inflates the preference tree; onCreateView, which runs
 * later, fills in summaries and click handlers. While resumed it listens to the screen's shared
 * preferences: a language change restarts the main page, a text-size change refreshes its summary,
 * and a notification toggle updates push. Static helpers let other screens choose a font size and
 * show the disclaimer dialog.
 */
package com.welbelia.cic_masterpiece.fun.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBasePreferenceFragment;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.pub.view.newbase.UserBean;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.setting.bean.EstateSettingInfo;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.cic_masterpiece.pub.utils.FileUtil;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.hkUtils.setting.presenter.DisclaimerPresenter;
import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;
import com.welbelia.utils.logFilesUpload.UploadAccessLogFileUtils;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.thirdParty.jPush.JpushManager;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * 设置界面.
 *
 */
public class SettingFragmentV2 extends CaBasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener, DisclaimerView {

    /**
     * These keys are looked up in the settings XML and matched in onSharedPreferenceChanged;
     * findPreference returns null for a key the XML lacks.
     */
    public static final String PREF_KEY_LANGUAGE = "language_mode";
    public static final String PREF_KEY_NOTIFICATION = "notification";
    public static final String PREF_KEY_FONT_SIZE = "text_size";
    //积分界面
    public static final String PREF_KEY_INTEGRAL = "my_integral";
    //清除缓存
    private final String PREF_KEY_CACHE_CLEAR = "clear_cache";
    private final String PREF_KEY_VERSION = "version";
    //评分
    private final String PREF_KEY_COMMENT = "score_comment";
    private final String PREF_KEY_DISCLAIM = "disclaim";

    /**
     * Sizes returned by getTextSize4TextView for stored setting 0, for any value other than 0 or
     * 2, and for 2.
     */
    public static final float SMALL_FONT_SIZE = 12.0f;
    public static final float NORMAL_FONT_SIZE = 14.0f;
    public static final float BIG_FONT_SIZE = 17.0f;

    private DisclaimerPresenter<DisclaimerView> mDisclaimerPresenter;
    private UserLoginBean mUserLoginBean;

    /**
     * Example: a stored "2" gives 17.0f, and "1", or any value other than 0 and 2, gives 14.0f.
     */
    public static float getTextSize4TextView(Context context) {
        return chooseTextSizeBySetting(context, SMALL_FONT_SIZE, NORMAL_FONT_SIZE, BIG_FONT_SIZE);
    }

    /**
     * Reads the setting as a string, falling back to the default resource, and parses it as a
     * long. 0 picks small, 2 picks big, and any other number picks normal, so callers can pick
     * sizes or any other type. A stored value that is not a number makes parseLong throw
     * NumberFormatException.
     */
    public static <T> T chooseTextSizeBySetting(Context context, T small, T normal, T big) {
        long textSizeSetting = Long.parseLong(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_KEY_FONT_SIZE, context.getString(R.string.text_size_item_default)));
        T returnSizeObj = normal;
        if (textSizeSetting == 0) {
            returnSizeObj = small;
        } else if (textSizeSetting == 2) {
            returnSizeObj = big;
        }
        return returnSizeObj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDisclaimerPresenter();
        initArgs();
        // Must be loaded here, before onCreateView runs, because the init methods called there
        // look preferences up with findPreference.
        addPreferencesFromResource(R.xml.settings);
    }

    private void initArgs() {
        try {
            // With no logged-in user, the exception is only printed and mUserLoginBean stays null.
            mUserLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册监听器
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // The listener registered above and these analytics calls are undone by the matching calls
        // in onPause, so preference changes made while the screen is not resumed are not handled
        // here.
        MobclickAgent.onPageStart("设置页"); //统计页面
        MobclickAgent.onResume(getActivity()); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消注册监听器
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        MobclickAgent.onPageEnd("设置页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on each view creation, and each init relies on its key being present in the already
        // loaded preference XML.
        initLanguage();
        initClearCache();
        initVersion();
        initScoreComment();
        initDisclaimer();
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachDisclaimerPresenter();
    }

    private void initLanguage() {
        Preference pref = findPreference(PREF_KEY_LANGUAGE);
        // Picks 2, 0 or 1 according to the current language mode and uses it as an index into
        // language_items, so that array needs at least three entries in matching order.
        int languageMode = AppConfiguration.chooseObj8LanguageMode(2, 0, 1);
        String[] languageMode4txts = getResources().getStringArray(R.array.language_items);// 获取所有的语言
        pref.setSummary(languageMode4txts[languageMode]);
    }

    //保存的是 0,1,2,即  small,normal,big
    private void initTextSize() {
        Preference pref = findPreference(PREF_KEY_FONT_SIZE);
        // Unlike chooseTextSizeBySetting, the stored value indexes the array directly, so a value
        // outside the array's range throws.
        int textSize = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
                PREF_KEY_FONT_SIZE, getString(R.string.text_size_item_default)));
        String[] textSizes = getResources().getStringArray(R.array.textsize_items);// 获取所有的文字大小
        pref.setSummary(textSizes[textSize]);
    }

    private void initClearCache() {
        Preference pref = findPreference((PREF_KEY_CACHE_CLEAR));
        // Shows the cache size measured when the view is created; clearCache later resets the
        // summary to a formatted zero.
        pref.setSummary(FileUtil.getCacheFileSize(getActivity()));
        pref.setOnPreferenceClickListener(this);
    }

    private void initVersion() {
        Preference pref = findPreference((PREF_KEY_VERSION));
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        pref.setSummary(info.versionName);
        // Tapping the version entry opens a log dialog. The neutral button deletes the log file,
        // the positive button uploads logs for the stored user, and the negative button only
        // closes the dialog.
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("")
                        .setMessage(R.string.upload_log_confirmation_str)
                        .setNegativeButton(R.string.upload_log_cancel, null)
                        .setNeutralButton(R.string.upload_log_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new UploadAccessLogFileUtils().init(AppApplication.getContext());
                                UploadAccessLogFileUtils.DeleteLogFile();
                            }
                        })
                        .setPositiveButton(R.string.upload_log_confirmation, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserBean tempBean = MMKVHelper.getUserBean(UserBean.class);
                                UploadAccessLogFileUtils uploadAccessLogFileUtils = new UploadAccessLogFileUtils();
                                uploadAccessLogFileUtils.init(AppApplication.getContext());
                                // With no stored user, nothing is uploaded and no feedback
                                // appears. Otherwise both upload callbacks show a toast and
                                // dismiss the loading dialog.
                                if (tempBean != null) {
                                    uploadAccessLogFileUtils.setName(tempBean.getUserName());
                                    uploadAccessLogFileUtils.setUserToken(tempBean.getUserToken());
                                    uploadAccessLogFileUtils.setRemark("");
                                    uploadAccessLogFileUtils.setUploadInterface(new UploadAccessLogFileUtils.OnUploadInterface() {
                                        @Override
                                        public void onSccess() {
                                            Toast.Short(getActivity(), R.string.save_suc);
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure() {
                                            Toast.Short(getActivity(), R.string.save_defeat);
                                            dismissLoadingDialog();
                                        }
                                    });
                                    // The dialog is shown before startUpload, so a callback that
                                    // fires right away still finds a dialog to dismiss.
                                    showLoadingDialog(true);
                                    uploadAccessLogFileUtils.startUpload();
                                }
                            }
                        })
                        .show();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void initScoreComment() {
        Preference pref = findPreference((PREF_KEY_COMMENT));
        // The intent is attached to the preference, so the framework launches it on click without
        // any listener. NEW_TASK lets the store opened by the market: URI run in its own task.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent scoreCommentIntent = new Intent(Intent.ACTION_VIEW, uri);
        scoreCommentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pref.setIntent(scoreCommentIntent);
    }

    private void initDisclaimer() {
        Preference disclaimPref = findPreference(PREF_KEY_DISCLAIM);
        disclaimPref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Handles only the keys that registered this fragment as listener, clear cache and
        // disclaimer; the version entry has its own listener. Returns true for any key, so every
        // click is consumed.
        String preKey = preference.getKey();
        if (preKey.equals(PREF_KEY_CACHE_CLEAR)) {
            clearCache(getActivity(), preference);
        } else if (preKey.equals(PREF_KEY_DISCLAIM)) {
            mDisclaimerPresenter.showDisclaimer();
        }
        return true;
    }

    /**
     * Fetches the estate disclaimer from the server. CommonServerResultHandler checks the
     * response, parseResultData turns it into EstateSettingInfo, and the result is shown in a
     * dialog.
     */
    private void reqDatas() {
        requestServerGetDisclaimer();
    }

    private void requestServerGetDisclaimer() {
        // Request parameters are a fixed name string, a fixed numeric value and the current
        // language type.
        HttpRequestable data = SettingServiceIterface.GetEstateSettingInfoReturnData.getInstance("TheMasterpiece", 2L, AppConfiguration
                .getInstance().getLanguageType());
        // The request times out after 5000 ms.
        ServerRequest.getInstance().createBuilder(
                getActivity(),
                data
        ).setDebugMode()
                .setTimeout(5000)
                .setTranProgressDialogSerReqListener(null)
                .setServerOption(new ServerOption("https://merchant.example/ShopOrderSystemService", "IShopOrderSystem_RemoteInterface"))
                .setOnReceiveHttpResultListener(getDisclaimer())
                .start();
    }

    /**
     * On success the raw result goes to handleServerResult; on failure only a network-error toast
     * is shown.
     */
    private ServerRequest.OnReceiveHttpResultListener getDisclaimer() {
        return new OnReceiveHttpSuccResultListener(getActivity()) {

            @Override
            public void OnReceiveSuccHttpResult(String requestTag, String resultData) {
                handleServerResult(resultData);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestTag, String error_message) {
                Toast.Short(getActivity(), R.string.network_erro);
            }
        };
    }

    private void handleServerResult(String retRstData) {
        // Only the success callback is overridden here, and it passes the info string on to
        // parseResultData.
        CommonServerResultHandler.Listener listener = new CommonServerResultHandler.Listener() {
            @Override
            protected void onResultSucc(RequestStatus requestStatus, String info) {
                parseResultData(info);
            }
        };
        new CommonServerResultHandler(getActivity(), retRstData, listener).start();
    }

    private void parseResultData(String jsonData) {
        Gson gson = new Gson();
        Type dataType = new TypeToken<EstateSettingInfo>() {
        }.getType();
        // Gson returns null for null or empty input, and then no dialog appears; malformed JSON
        // makes fromJson throw. The Android disclaimer field is rendered as HTML.
        EstateSettingInfo settingInfo = gson.fromJson(jsonData, dataType);
        if (settingInfo != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.hkUtils_settings_disclaimer)
                    .setMessage(Html.fromHtml(settingInfo.getAndroidDisclaimer()))
                    .setPositiveButton(
                            R.string.util_text_confirm,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }
    }

    /**
     * Clears the cache off the UI thread. onPreExecute opens a progress dialog that cannot be
     * cancelled, clearAllCache runs in the background, and onPostExecute sets the summary to a
     * formatted 0, shows a toast and closes the dialog. The summary is set to zero without
     * measuring again.
     */
    private void clearCache(final Context context, final Preference preference) {
        new AsyncTask<Void, Void, Void>() {
            ProgressDialog progress;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress = new ProgressDialog(context);
                progress.setMessage(context.getString(R.string.dg_loading));
                progress.setCancelable(false);
                progress.setCanceledOnTouchOutside(false);
                progress.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                //清除所有缓存
                FileUtil.clearAllCache(context);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                preference.setSummary(FileUtil.getFormatFileSize(0.0));
                Toast.Short(context, R.string.clear_cache_success);
                progress.dismiss();
            }
        }.execute();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The stored language is parsed as an int: 0 selects traditional Chinese, 1 English, and
        // any other number simplified Chinese. The choice is saved and applied to the app and
        // e-commerce configuration. MainActivity then starts with CLEAR_TOP, which closes the
        // activities above it so screens rebuild in the new language.
        if (key.equals(PREF_KEY_LANGUAGE)) {
            int languageMode = Integer.parseInt(sharedPreferences.getString(key, null));
            Locale locale = Locale.SIMPLIFIED_CHINESE;
            if (languageMode == 0) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else if (languageMode == 1) {
                locale = Locale.ENGLISH;
            }
            AppConfiguration.getInstance().setLanguageMode(locale).commitSave();
            AppConfiguration.initLanguage();
            ECommerce.getConfiguration().setLanguageMode(locale);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (key.equals(PREF_KEY_FONT_SIZE)) {
            initTextSize();
        } else if (key.equals(PREF_KEY_NOTIFICATION)) {
            // Applied after a 500 ms delay on a Handler for the current thread's looper. The value
            // is re-read at that point (defaulting to true), saved, and used to stop or resume
            // push.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isOpenNoti = sharedPreferences.getBoolean(key, true);
                    AppConfiguration.getInstance().setOpenJpushNotification(isOpenNoti).commitSave();
                    JpushManager.getInstance().stopOrResumeJpush(isOpenNoti);
                }
            }, 500);
        }
    }

    ///////////////////////////////////////////////////////
    ////////////处理跟免责声明通知UI交互相关的方法////////////
    //////////////////////////////////////////////////////

    private void createDisclaimerPresenter() {
        // Created in onCreate and detached in onDestroy, so the presenter outlives each view
        // created in onCreateView.
        mDisclaimerPresenter = new DisclaimerPresenter<>();
        //Presenter与View绑定
        mDisclaimerPresenter.attachView(this);
    }

    //在 onDestroy() 中调用此方法
    private void detachDisclaimerPresenter() {
        mDisclaimerPresenter.detachView(false);
    }

    /**
     * 第一次提示或需要显示当前地产免责声明时, 弹出免责声明.
     */
    private void showDisclaimerAtFirstTime() {
        // Either flag alone is enough to show the disclaimer.
        boolean isShow = AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot();
        boolean isFirstWarning = AppConfiguration.getInstance().isFirstWarning();
        if (isFirstWarning || isShow) {
            showDisclaimer();
        }
    }

    public void showDisclaimer() {
        mDisclaimerPresenter.showDisclaimer();
    }

    /**
     * Does nothing unless the context is an Activity, since the dialog needs an activity window.
     * If mustAgree is true, back and outside taps cannot dismiss the dialog and the button keeps
     * its layout text; otherwise the button reads confirm and the dialog can be cancelled. The
     * button dismisses the dialog first, then calls the optional listener with the dialog view.
     */
    public static void showDisclaimerDialog(final Context context, String title, String htmlContent,
                                             final boolean mustAgree, final View.OnClickListener confirmBtnListener) {
        if (!(context instanceof Activity)) {
            return;
        }
        View dialogView = View.inflate(context, R.layout.settings_layout_disclaimer_dialog, null);
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context).create();
        WebView msgWv = (WebView) dialogView.findViewById(R.id.msgWv_settings_layout_disclaimer_dialog);
        // Loads the HTML as UTF-8 text/html with no base URL.
        msgWv.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

        TextView agreeBtn = (TextView) dialogView.findViewById(R.id.agreeBtn_settings_layout_disclaimer_dialog);
        if (!mustAgree) {
            agreeBtn.setText(R.string.util_text_confirm);
        }

        agreeBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                dialog.dismiss();
                if (confirmBtnListener != null) {
                    confirmBtnListener.onClick(dialogView);
                }
            }
        });
        dialog.setTitle(title);
        dialog.setView(dialogView);
        dialog.setCancelable(!mustAgree);
        dialog.show();
    }

    @Override
    public void showDisclaimerUi(String title, String content) {
        showDisclaimerDialog(getActivity(), title, content, true, new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
            }
        });
    }
}
