/*
 * Hosts the personal-center pages as fragments in one container and picks the first page from the
 * launching intent. The page comes from the ARouter-injected page name or, when that is empty,
 * from the "go_to" tag passed by start. onCreate injects, sets the layout, binds views and reads
 * arguments, in that order, before initUi, because initUi reads the toolbar and both page keys
 * that those steps fill.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalCenterFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalInformationFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.ReplacePasswordFragment;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;

public class PersonalCenterActivity extends AppBaseActivity {
    public static final String GOTO = "go_to";
    /**
     * Back-stack depth at which pressing back closes the activity instead of popping a fragment.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    /**
     * Container id that PersonalCenterFragmentBuilder places every page into.
     */
    public static int mContainerResID = R.id.container_fragment;

    public static void startResetPassword(Context context) {
        start(context, ReplacePasswordFragment.PAGE_TAG);
    }

    public static void startPersonalInformation(Context context) {
        start(context, PersonalInformationFragment.PAGE_TAG);
    }

    public static void startPersonalCenterHome(Context context) {
        start(context, PersonalCenterFragment.PAGE_TAG);
    }

    public static void start(Context context, String fragmentTag) {
        Intent intent = new Intent(context, PersonalCenterActivity.class)
                .putExtra(GOTO, fragmentTag);
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK. An activity context launches into its own task without it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String mGo_to;

    Toolbar mToolbar;
    private ToolBarManager mToolBarManager;

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initUi, which branches on mRouter_PageName.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.base_activity);
        // Fills mToolbar, which initUi passes to ToolBarManager.
        ButterKnife.bind(this);
        initArgs();
        initUi();
    }

    @Autowired(name = "Router_PageName")
    public String mRouter_PageName;
    private void initArgs() {
        mGo_to = getIntent().getStringExtra(GOTO);
    }

    private void initUi() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A non-empty router page name takes precedence over the go_to tag when both are present.
        if(TextUtils.isEmpty(mRouter_PageName)){
            showFragmentUi();
        }else{
            showRouterFragmentUi();
        }
    }

    private void showFragmentUi() {

        // Without a tag no fragment is shown and the container stays empty.
        if (mGo_to == null) {
            return;
        }
        if (mGo_to.equals(PersonalCenterFragment.PAGE_TAG)) {
            new PersonalCenterFragment.Builder(this).display();
        }

        if (mGo_to.equals(PersonalInformationFragment.PAGE_TAG)) {
            new PersonalInformationFragment.Builder(this).display();
        }

        if (mGo_to.equals(ReplacePasswordFragment.PAGE_TAG)) {
            new ReplacePasswordFragment.Builder(this).display();
        }
    }
    private void showRouterFragmentUi() {

        // Both "resetPassword" and "nicknameLoginSettings" open the password page. Any other name,
        // including an unknown one, shows nothing.
        if ("myProfile".equals(mRouter_PageName)) {
            new PersonalCenterFragment.Builder(this).display();
        }
        if ("personalInfo".equals(mRouter_PageName)) {
            new PersonalInformationFragment.Builder(this).display();
        }
        if ("resetPassword".equals(mRouter_PageName)) {
            new ReplacePasswordFragment.Builder(this).display();
        }
        if ("nicknameLoginSettings".equals(mRouter_PageName)) {
            new ReplacePasswordFragment.Builder(this).display();
        }
    }
    @Override
    public void onBackPressed() {
        // With a count equal to BACKSTACKENTRYCOUNT, for example 1 entry against 1, back finishes
        // the activity. Any other count falls through to the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
        // Runs after either branch, so the keyboard is hidden whether the page pops or the
        // activity finishes.
        CommonUtil.hideSoftInput(this);
    }
}
