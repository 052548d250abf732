/*
 * Hosts the inbox pages. It inflates a layout holding a toolbar and a fragment container, builds
 * the one ToolBarManager that inbox fragments fetch through getToolBarManager, and shows the class
 * list page first. The system back key and the toolbar navigation icon both go through
 * onBackPressed, which finishes the activity rather than popping the last back-stack entry.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.inbox.view.page.InboxClassListFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class InboxActivity extends AppBaseActivity {
    Toolbar mToolbar;
    /**
     * Container that every page shown through InboxFragmentBuilder is placed in.
     */
    public static int mContainerResID = R.id.container_fragment;
    private ToolBarManager mToolBarManager;
    public static int BACKSTACKENTRYCOUNT = 1;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, InboxActivity.class);
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);

        AfterViews();
    }

    void AfterViews(){
        mToolBarManager=new ToolBarManager(this,mToolbar);
        mToolBarManager.init();

        // The toolbar's navigation icon uses the same back rule as the system back key.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });

        new InboxClassListFragment.Builder(this).display();
    }

    @Override
    public void onBackPressed() {
        // At exactly one entry the activity finishes. At two entries the default handling pops
        // back to one, and the next press then finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT){
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
}
