// Stand-in for the JPush client SDK (cn.jiguang.sdk:jpush): keeps a registration id, alias and tags, the stopped state, and delivers messages handed to deliver() as JPush broadcasts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Custom message text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** Notification text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** The JSON of the message's extras. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Registers the device once: the registration id is made here and kept. */
    public static void init(Context context) {
        if (TextUtils.isEmpty(getRegistrationID(context))) {
            prefs(context).edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Empty until init has registered the device. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        prefs(context).edit().putString("alias", alias).putStringSet("tags", tags).apply();
    }

    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    public static Set<String> getTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<String>()));
    }

    /**
     * Hands a message from the push server to the app, as the SDK does: a broadcast of the action
     * (ACTION_MESSAGE_RECEIVED for a custom message, ACTION_NOTIFICATION_OPENED for a tapped
     * notification) with the extras JSON and the text. Dropped while push is stopped.
     */
    public static boolean deliver(Context context, String action, String extrasJson, String text) {
        if (isPushStopped(context)) {
            return false;
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_EXTRA, extrasJson)
                .putExtra(ACTION_MESSAGE_RECEIVED.equals(action) ? EXTRA_MESSAGE : EXTRA_ALERT, text);
        context.sendBroadcast(intent);
        return true;
    }
}
