/*
 * Hosts the contact-us screen. onCreate fills router extras, inflates the shared base layout,
 * binds the toolbar, sets up a ToolBarManager and then shows ContactUsFragment in the container.
 * Fragments reach that ToolBarManager through getToolBarManager, and ContactUsFragmentBuilder
 * places them using the static container id. Back presses close the activity once only one
 * back-stack entry is left.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class ContactUsActivity extends AppBaseActivity {
    public String mRouter_PageName;

    public static void start(Context context) {
        Intent starter = new Intent(context, ContactUsActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity)){
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);

        setContentView(R.layout.base_activity);
        // Binding must follow setContentView, because mToolbar is found in the inflated layout and
        // initUi dereferences it at once.
        ButterKnife.bind(this);

        initArgs();
        initUi();
    }

    private void initArgs() {

    }

    private ToolBarManager mToolBarManager;

    /**
     * Back-stack depth at which back closes the activity; it is public and mutable, so changing it
     * changes onBackPressed.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    /**
     * Container id that ContactUsFragmentBuilder hands to the fragment builder.
     */
    public static int mContainerResID = R.id.container_fragment;

    Toolbar mToolbar;

    private void initUi() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();

        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                ContactUsActivity.this.onBackPressed();
            }
        });

        goToFragment();
    }

    private void goToFragment() {
       // Show the contact list screen.
        ContactUsFragment.Builder builder = new ContactUsFragment.Builder(this);
        builder.display();
    }

    @Override public void onBackPressed() {
        // With a count of 1 the activity finishes; with 2 the default handler pops one entry,
        // leaving 1.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }
}
