// Stand-in for the maker's utils library (resource): system and resource helpers.
package com.welbelia.utils.resource;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class SysRes {
    /** Phone maker, model, Android version and app version, for the server's records. */
    public static String getDeviceInfo(Context context) {
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app itself is always installed
        }
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; App " + appVersion;
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Simplified Chinese, traditional Chinese or English value for the language; English for any other. */
    public static <T> T chooseContentAccordingToLanguageMode(Locale languageMode, T simplifiedChinese,
                                                             T traditionalChinese, T english) {
        return LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, simplifiedChinese,
                traditionalChinese, english, english);
    }

    public static String formatResString(Context context, int formatRes, Object... args) {
        return context.getString(formatRes, args);
    }

    /** True for a text worth showing: not empty and not a placeholder such as "NA" or "null". */
    public static boolean isNotNAstring(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        return !trimmed.isEmpty() && !"NA".equalsIgnoreCase(trimmed) && !"null".equalsIgnoreCase(trimmed);
    }

    public static boolean isEmailStrValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Pixels for the given dp on this screen. */
    public static float getDpDimen(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void showSoftInputOrNot(View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Turns the pager to its next page every periodMs, round and round, while it is on screen. */
    public static void startSwitchViewPager(final ViewPager viewPager, final int periodMs) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!viewPager.isAttachedToWindow()) {
                    return;
                }
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
                viewPager.postDelayed(this, periodMs);
            }
        }, periodMs);
    }

    /** Opens the mail app on a new mail; the last argument titles the app chooser. */
    public static void sendEmail(Context context, String address, String subject, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** Opens the app's page in the phone's app store, or on the store's web site when there is no store app. */
    public static void jumpToAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException noStoreApp) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }
}
