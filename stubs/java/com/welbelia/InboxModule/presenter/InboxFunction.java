// Stand-in for the maker's InboxModule library (presenter): the old inbox's "changed" broadcast (in-app).
package com.welbelia.InboxModule.presenter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.welbelia.InboxModule.InboxMvpModule;

/** A push that puts a notice or a merchant into the user's inbox (on the back end) tells the open pages. */
public class InboxFunction {
    public static final String ACTION_INBOX_CHANGED = "com.welbelia.InboxModule.INBOX_CHANGED";
    private BroadcastReceiver mReceiver;

    public void register(BroadcastReceiver receiver) {
        unRegister();
        mReceiver = receiver;
        manager().registerReceiver(receiver, new IntentFilter(ACTION_INBOX_CHANGED));
    }

    public void unRegister() {
        if (mReceiver != null) {
            manager().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void updateInbox4Notice() {
        manager().sendBroadcast(new Intent(ACTION_INBOX_CHANGED));
    }

    public void updateInbox4shop() {
        manager().sendBroadcast(new Intent(ACTION_INBOX_CHANGED));
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(InboxMvpModule.getInstance().getContext());
    }
}
