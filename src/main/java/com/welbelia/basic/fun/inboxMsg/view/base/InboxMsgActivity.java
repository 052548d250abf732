/*
 * Hosts the notification centre's pages in the base_activity layout with a shared title bar.
 * start() packs a builder that is both an InboxMsgFragmentBuilder and Parcelable into the intent,
 * and onCreate unpacks it and calls display() with this activity as its context. Pages reach the
 * title bar and going back through the InboxMsgContainerView methods, and back presses close the
 * host once one back-stack entry or none is left.
 */
package com.welbelia.basic.fun.inboxMsg.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgContainerView;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgFragmentBuilder;
import com.welbelia.fun.inboxMsg.view.base.InboxMsgToolBarManager;

/**
 * Host of the notification centre's pages: shows the page of the builder it is started with
 * (e.g. InboxMsgMultiListFragment.Builder); app pages, login and bad-authority dialogs are
 * AppBaseActivity's.
 */
public class InboxMsgActivity extends AppBaseActivity implements InboxMsgContainerView {
    public static final String ARG_FragmentBuilder = "ARG_FragmentBuilder";

    private InboxMsgToolBarManager mToolBarManager;

    /**
     * The intersection bound lets one argument be both the builder onCreate calls and the
     * Parcelable the intent can carry.
     */
    public static <B extends InboxMsgFragmentBuilder & Parcelable> void start(Context context, B builder) {
        Intent starter = new Intent(context, InboxMsgActivity.class);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(ARG_FragmentBuilder, builder);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        mToolBarManager = new InboxMsgToolBarManager(this, (Toolbar) findViewById(R.id.my_toolbar));
        // Only on a fresh start; after recreation the fragment manager restores the pages itself,
        // so displaying again would add the first page a second time.
        if (savedInstanceState == null) {
            InboxMsgFragmentBuilder builder = getIntent().getParcelableExtra(ARG_FragmentBuilder);
            builder.setContext(this).display();
        }
    }

    @Override
    public InboxMsgToolBarManager getInboxMsgToolBarView() {
        return mToolBarManager;
    }

    @Override
    public void pageBack() {
        onBackPressed();
    }

    /** The first page is the last one: back closes the host. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
