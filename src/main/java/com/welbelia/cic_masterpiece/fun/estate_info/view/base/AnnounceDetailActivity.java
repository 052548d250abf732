/*
 * Hosts the announcement detail page, and can also show the class-list and item-list pages: extras
 * carrying a page tag, class name, class id and notice id are read back in onCreate and the
 * matching page is displayed through its Builder. Its toolbar manager is shared with
 * AnnounceBaseFragment1 pages via getToolBarManager(). Orientation follows the device sensor, and
 * a recreated instance keeps its restored pages instead of displaying a new one. The system back
 * key, the navigation icon and the back image all use onBackPressed, which finishes once a single
 * page remains.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.page.AnnounceClassListFragment;
import com.welbelia.cic_masterpiece.fun.estate_info.view.page.AnnounceDetailFragment;
import com.welbelia.cic_masterpiece.fun.estate_info.view.page.AnnounceItemListFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class AnnounceDetailActivity extends AppBaseActivity {

    /**
     * initArgs sets these; ids default to 0L and the name to null when missing.
     */
    private long mNoticeId;
    private long mNoticeClassId;
    private String mNoticeClassName;
    /**
     * Page tag for goToFragment, which calls equals on it, so it must be non-null.
     */
    private String mGo_to;
    public static final String GOTO = "go_to";
    private ToolBarManager mToolBarManager;
    public static final String KEY_PUSH_FLAG = "pushFlag";
    public static final String KEY_MSG_ID = "msgId";

    Toolbar mToolbar; // 托盤
    LinearLayout mLinearLayout;
    ImageView mImageView; // 返回鍵

    public static int mContainerResID = R.id.container_fragment;

    /**
     * Depth at which a back press finishes the activity rather than popping.
     */
    public static int BACKSTACKENTRYCOUNT = 1;

    /**
     * Only the tag is sent, leaving ids at 0L and the class name null.
     */
    public static void start(final Activity activity, String goTo) {
        Intent intent = new Intent(activity, AnnounceDetailActivity.class)
                .putExtra(GOTO, goTo);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_form_bottom, R.anim.activity_close_from_top);
    }

    public static void startClassList(Context context) {
        start(context, AnnounceClassListFragment.PAGE_TAG, null, 0L, 0L);
    }

    /**
     * announceId travels as the ANNOUNCE_ID extra; the class name is null and the class id 0L.
     */
    public static void startDetail(Context context, long announceId) {
        start(context, AnnounceDetailFragment.PAGE_TAG, null, 0L, announceId);
    }

    public static void start(Context context, String goTo, String mNoticeClassName, long mNoticeClassId) {
        start(context, goTo, mNoticeClassName, mNoticeClassId, 0L);
    }

    /**
     * Keys must match initArgs; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity.
     */
    public static void start(Context context, String goTo, String mNoticeClassName, long mNoticeClassId, long mNoticeId) {
        Intent intent = new Intent(context, AnnounceDetailActivity.class)
                .putExtra(GOTO, goTo)
                .putExtra("notice_class_name", mNoticeClassName)
                .putExtra("ANNOUNCE_ID", mNoticeId)
                .putExtra("announce_class_id", mNoticeClassId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ToolBarManager getToolBarManager() {
        return this.mToolBarManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initUi uses them, and extras read before goToFragment picks a
        // page.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity);
        ButterKnife.bind(this);
        initArgs();
        initUi();
        initView();
    }

    private void initArgs() {
        Intent intent = getIntent();
        this.mGo_to = intent.getStringExtra(GOTO);
        this.mNoticeClassName = intent.getStringExtra("notice_class_name");
        this.mNoticeClassId = intent.getLongExtra("announce_class_id", 0L);
        this.mNoticeId = intent.getLongExtra("ANNOUNCE_ID", 0L);
    }

    private void initView() {
        // Lets the screen follow the device sensor, so the page can rotate.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    private void initUi() {
        // Created before the first page is displayed, so AnnounceBaseFragment1 pages find it in
        // their view callbacks.
        this.mToolBarManager = new ToolBarManager(this, this.mToolbar);
        this.mToolBarManager.init();
        // Both controls route to onBackPressed and share its finish-or-pop rule.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // 手动控制返回
                AnnounceDetailActivity.this.onBackPressed();
            }
        });
        mImageView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // 手动控制返回
                AnnounceDetailActivity.this.onBackPressed();
            }
        });
        goToFragment();
    }

    /**
     * Example: recreated with one restored entry, restored is true, so only the title layout and
     * back image visibility change; an unknown tag changes nothing.
     */
    private void goToFragment() {
        // A recreated activity already has its pages restored, so only the title views are set.
        boolean restored = getSupportFragmentManager().getBackStackEntryCount() > 0;
        if (this.mGo_to.equals(AnnounceClassListFragment.PAGE_TAG)) {
            this.mLinearLayout.setVisibility(View.GONE);
            this.mImageView.setVisibility(View.VISIBLE);
            if (!restored) new AnnounceClassListFragment.Builder(this).display();
        } else if (this.mGo_to.equals(AnnounceItemListFragment.PAGE_TAG)) {
            this.mLinearLayout.setVisibility(View.VISIBLE);
            this.mImageView.setVisibility(View.GONE);
            if (!restored) new AnnounceItemListFragment.Builder(this, this.mNoticeClassName, this.mNoticeClassId).display();
        } else if (this.mGo_to.equals(AnnounceDetailFragment.PAGE_TAG)) {
            this.mLinearLayout.setVisibility(View.VISIBLE);
            this.mImageView.setVisibility(View.GONE);
            if (!restored) new AnnounceDetailFragment.Builder(this, this.mNoticeId).display();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish() so it applies to this activity
        // closing.
        overridePendingTransition(R.anim.activity_open_form_bottom, R.anim.activity_close_from_top);
    }

    @Override
    public void onBackPressed() {
        // Example: one entry finishes the activity instead of popping its last page; any other
        // count goes to the superclass.
        if (AnnounceDetailActivity.this.getSupportFragmentManager().
                getBackStackEntryCount() == BACKSTACKENTRYCOUNT)
            finish();
        else {
            super.onBackPressed();
        }
    }

    public CheckBox getFavorCb() {
        return null;
    }

}
