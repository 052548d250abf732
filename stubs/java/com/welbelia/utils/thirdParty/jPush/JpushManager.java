// Stand-in for the maker's utils library (thirdParty.jPush): JPush set-up, and the receiver that hands push messages to the app's listeners.
package com.welbelia.utils.thirdParty.jPush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * A custom message goes to the "other action" listeners; a tapped notification opens the target
 * activity and goes to the receive listeners. Listeners get (action, code, extras JSON, text).
 */
public class JpushManager {

    private static final JpushManager INSTANCE = new JpushManager();

    private final List<JpushMessageReceiveListener> mReceiveListeners = new ArrayList<>();
    private final List<JpushMessageReceiveListener> mOtherActionListeners = new ArrayList<>();
    private Context mContext;
    private Class<? extends Activity> mTargetActivity;

    public static JpushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Class<? extends Activity> targetActivity) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mTargetActivity = targetActivity;
        JPushInterface.init(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        mContext.registerReceiver(new Receiver(), filter);
    }

    public void setDebugMode(boolean debug) {
        JPushInterface.setDebugMode(debug);
    }

    public void stopOrResumeJpush(boolean open) {
        if (open) {
            JPushInterface.resumePush(mContext);
        } else {
            JPushInterface.stopPush(mContext);
        }
    }

    public void setTagsAndAlias(TagAlia tagAlia) {
        JPushInterface.setAliasAndTags(mContext, tagAlia.mAlias,
                tagAlia.mTags == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(tagAlia.mTags)));
    }

    public void clearOtherActionListener() {
        mOtherActionListeners.clear();
    }

    public void addOtherActionListener(JpushMessageReceiveListener listener) {
        mOtherActionListeners.add(listener);
    }

    public void clearReceiveListener() {
        mReceiveListeners.clear();
    }

    public void addReceiveListener(JpushMessageReceiveListener listener) {
        mReceiveListeners.add(listener);
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            String text = intent.hasExtra(JPushInterface.EXTRA_MESSAGE)
                    ? intent.getStringExtra(JPushInterface.EXTRA_MESSAGE) : intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            List<JpushMessageReceiveListener> listeners = mOtherActionListeners;
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
                if (mTargetActivity != null) {
                    context.startActivity(new Intent(context, mTargetActivity)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                listeners = mReceiveListeners;
            }
            for (JpushMessageReceiveListener listener : new ArrayList<>(listeners)) {
                listener.OnReceiveJpushMessage(action, 0, extras, text);
            }
        }
    }

    public static class TagAlia {
        private final String mAlias;
        private final String[] mTags;

        public TagAlia(String alias, String[] tags) {
            mAlias = alias;
            mTags = tags;
        }
    }

    public interface JpushMessageReceiveListener {
        void OnReceiveJpushMessage(String action, int code, String extrasJson, String alertText);
    }
}
