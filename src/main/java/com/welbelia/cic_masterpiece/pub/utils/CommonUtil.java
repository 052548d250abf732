package com.welbelia.cic_masterpiece.pub.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.resource.Toast;

/** Small UI helpers of the app's pages. */
public class CommonUtil {
    public static void showToast(Context context, int textRes) {
        Toast.Short(context, textRes);
    }

    /** The drawable with its bounds set to its own size, ready for TextView.setCompoundDrawables. */
    public static Drawable getDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Text at fontPercent % of normal size, as chosen in the settings. */
    public static void initWebView(WebView webView, int fontPercent) {
        webView.getSettings().setTextZoom(fontPercent);
    }

    /** True for a char outside the plain text ranges, i.e. half of an emoji's surrogate pair and the like. */
    public static boolean isEmojiCharacter(char c) {
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD));
    }

    /** Asks before phoning the number; calls at once when CALL_PHONE is granted, else opens the dialer. */
    public static void showCallDialog(final Context context, final String phoneNumber) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.base_call_phone_confirm, phoneNumber))
                .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED;
                        context.startActivity(new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phoneNumber)));
                    }
                })
                .setNegativeButton(R.string.util_text_cancel, null)
                .show();
    }
}
