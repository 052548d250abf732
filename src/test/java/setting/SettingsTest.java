/*
 * Opens the settings page through its static start and runs each preference row's work. Results
 * are read back from the app configuration, JPush, the cache and log files, toasts, dialogs and
 * the back end. openSettings must run before click or any preference lookup, since it sets the
 * page and fragment fields they use. Rows are triggered by calling a preference's click listener
 * or by setting its value, so the fragment's handlers run without going through the list's views.
 * Backend.start runs before every test, and only the log test logs in.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.basic.AppApplication;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.setting.SettingActivityV2;
import com.welbelia.cic_masterpiece.fun.setting.SettingFragmentV2;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.utils.logFilesUpload.UploadAccessLogFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import testsupport.Backend;

/** The settings page: each row does its job (language, text size, push, cache, logs, rating, disclaimer). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final TestRule settled = Backend.settled();

    /**
     * Set in setUp. mPage and mSettings stay null until openSettings runs.
     */
    private Application mApp;
    private SettingActivityV2 mPage;
    private SettingFragmentV2 mSettings;

    @Before
    public void setUp() {
        Backend.start();
        mApp = RuntimeEnvironment.getApplication();
    }

    private void openSettings() {
        SettingActivityV2.start(mApp);
        mPage = Robolectric.buildActivity(SettingActivityV2.class, shadowOf(mApp).getNextStartedActivity()).setup().get();
        // The settings fragment is a framework fragment, so it is found through
        // getFragmentManager, not the support manager.
        mSettings = (SettingFragmentV2) mPage.getFragmentManager().findFragmentById(R.id.container_fragment);
        assertEquals(mApp.getString(R.string.hkUtils_home_title_setting),
                ((TextView) mPage.findViewById(R.id.app_title)).getText().toString());
    }

    private void click(String key) {
        Preference pref = mSettings.findPreference(key);
        // Calls the click listener the way a tap would. It throws a NullPointerException if the
        // key is unknown or the row has no listener.
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
    }

    @Test
    public void languageIsStoredTheModulesToldAndHomeRestartedInIt() {
        openSettings();
        ((ListPreference) mSettings.findPreference("language_mode")).setValue("0");

        // Value 0 selects Traditional Chinese, which the hkUtils module receives as language type
        // 2.
        assertEquals(Locale.TRADITIONAL_CHINESE, AppConfiguration.getInstance().getLanguageMode());
        assertEquals(2, HkUtilsModule.getInstance().getLanguageType());
        // Rebuilding the configuration shows the choice is read back, not only held in the current
        // instance.
        new AppConfiguration.Builder().create(mApp);
        assertEquals(Locale.TRADITIONAL_CHINESE, AppConfiguration.getInstance().getLanguageMode());
        Intent home = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is restarted with CLEAR_TOP so the pages above it are cleared, and its drawer text
        // shows the new language.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("我的訂單", ordersRow(home));

        ((ListPreference) mSettings.findPreference("language_mode")).setValue("2");
        // Value 2 gives the simplified-character form of the same row, and value 1 gives English.
        assertEquals("我的订单", ordersRow(shadowOf(mApp).getNextStartedActivity()));
        ((ListPreference) mSettings.findPreference("language_mode")).setValue("1");
        assertEquals("My orders", ordersRow(shadowOf(mApp).getNextStartedActivity()));
    }

    /** The home screen that the intent starts: its drawer's "My orders" row. */
    private static String ordersRow(Intent home) {
        // Builds the home page from the restart intent. The orders row's first child must be a
        // TextView.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        return ((TextView) ((ViewGroup) main.findViewById(R.id.my_order_ry)).getChildAt(0)).getText().toString();
    }

    @Test
    public void textSizeIsUsedByThePages() {
        openSettings();
        ListPreference textSize = (ListPreference) mSettings.findPreference("text_size");
        textSize.setValue("2");
        // Entry 2 gives 17 for text views, and the summary becomes entry 2 of textsize_items.
        assertEquals(17f, SettingFragmentV2.getTextSize4TextView(mApp), 0f);
        assertEquals(mApp.getResources().getStringArray(R.array.textsize_items)[2], textSize.getSummary().toString());
    }

    @Test
    public void notificationsSwitchStopsAndResumesPush() {
        openSettings();
        CheckBoxPreference notification = (CheckBoxPreference) mSettings.findPreference("notification");
        notification.setChecked(false);
        // The check runs after 600 ms of main-looper time, so any work the switch posts with a
        // delay of up to 600 ms has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(JPushInterface.isPushStopped(mApp));
        // A rebuilt configuration reports push off, so the setting was stored.
        new AppConfiguration.Builder().create(mApp);
        assertFalse(AppConfiguration.getInstance().isOpenJpushNotification());

        notification.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(JPushInterface.isPushStopped(mApp));
    }

    @Test
    public void clearCacheEmptiesTheCache() throws IOException {
        // A 2048-byte file in the cache directory makes the cache size non-zero, so the summary
        // does not start at 0.00 B.
        File cached = new File(mApp.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        openSettings();
        assertFalse("0.00 B".equals(mSettings.findPreference("clear_cache").getSummary().toString()));
        click("clear_cache");
        // The success toast marks the end of the clearing. After it the file is gone and the
        // summary reads 0.00 B.
        Backend.await(() -> mApp.getString(R.string.clear_cache_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertEquals("0.00 B", mSettings.findPreference("clear_cache").getSummary().toString());
    }

    @Test
    public void accessLogsAreUploadedOrDeleted() throws IOException {
        Backend.logIn("alice");
        File dir = UploadAccessLogFileUtils.getLogDir(mApp);
        // The log directory may not exist yet, so it is created before the log is written.
        dir.mkdirs();
        File log = new File(dir, "access-1.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("open MainActivity".getBytes());
        }
        openSettings();
        // The version row opens a dialog: the positive button uploads the logs and the neutral one
        // deletes them.
        click("version");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> mApp.getString(R.string.save_suc).equals(ShadowToast.getTextOfLatestToast()));
        // The back end records each upload under the file's name.
        assertEquals("access-1.log", Backend.state().list("accessLogs").get(0).getAsJsonObject().get("FileName").getAsString());

        click("version");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling lets any work posted by the click run before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(log.exists());
    }

    @Test
    public void rateTheAppOpensTheMarket() {
        openSettings();
        Intent market = mSettings.findPreference("score_comment").getIntent();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + mApp.getPackageName(), market.getDataString());
    }

    @Test
    public void disclaimerShowsTheEstatesText() {
        openSettings();
        click("disclaim");
        // The disclaimer uses the support AlertDialog, unlike the framework one in the log test,
        // so the wait checks the dialog's type.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mApp.getString(R.string.hkUtils_settings_disclaimer), shadowOf(dialog).getTitle().toString());
        // The estate's text reaches the dialog's WebView through loadDataWithBaseURL, and the
        // agree button dismisses the dialog.
        assertTrue(shadowOf((android.webkit.WebView) dialog.findViewById(R.id.msgWv_settings_layout_disclaimer_dialog))
                .getLastLoadDataWithBaseURL().data.contains("management office of The Masterpiece"));
        dialog.findViewById(R.id.agreeBtn_settings_layout_disclaimer_dialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
