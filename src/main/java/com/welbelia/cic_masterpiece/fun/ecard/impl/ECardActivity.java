/*
 * Hosts the e-card pages inside one portrait activity. It is entered either internally, through
 * ABuilder, which puts a page tag and a Parcelable fragment builder into the Intent, or by an
 * ARouter route, where the injected mRouter_PageName picks the page. In both cases an
 * ECardDetailFragment.Builder clears the fragment stack and displays its fragment. The shown
 * fragment registers itself through setCurrentFragment, and back presses and activity results
 * reach it through a weak reference before the activity handles them.
 */
package com.welbelia.cic_masterpiece.fun.ecard.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.fun.ecard.view.base.ECardBaseFragmentBuilder;
import com.welbelia.fun.ecard.view.base.ECardTitleBarManager;
import com.welbelia.fun.ecard.view.inter.ECardBaseView;
import com.welbelia.fun.ecard.view.inter.ECardContainerView;
import com.welbelia.fun.ecard.view.inter.ECardTitleBarView;
import com.welbelia.fun.ecard.view.page.ECardDetailFragment;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.lang.ref.WeakReference;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class ECardActivity extends AppBaseActivity implements ECardContainerView {
    //region [Static Data]

    public static int BACK_STACK_ENTRY_COUNT = 1;

    public Toolbar mToolbar;
    private ECardTitleBarManager mToolBarManager;

    public ViewAnimator mViewAnimator;

    /**
     * Weak, so the activity does not keep a discarded fragment alive; it stays null until a
     * fragment calls setCurrentFragment.
     */
    private WeakReference<ECardBaseView> mCurrentFragmentWeakRef;       // 当前页面Fragment

    /**
     * Filled from the "Router_PageName" extra by ARouter.getInstance().inject(this) in onCreate;
     * empty means an internal launch.
     */
    @Autowired
    public String mRouter_PageName;
    private String mPageTag;

    /**
     * Set by showFragmentUi or showRouterFragmentUi just before it displays the page.
     */
    private ECardBaseFragmentBuilder mECardFragmentBuilder;


    //endregion

    /**
     * 外部调用的静态方法
     */
    public static void startECardDetailPage(Context context) {

        // Starts the activity directly, with no result delivered back to the caller.
        new ABuilder(context, ECardDetailFragment.PAGE_TAG)
                .setECardDetailFragmentBuilder(new ECardDetailFragment.Builder(context))
                .displayActivity();

    }

    /**
     * 外部调用的静态方法
     */
    public static <T extends Fragment> Observable<Result<T>> startECardDetailPage(Context context, T caller, String pageTag){

        // Builds the same Intent as the plain launcher but starts it through RxActivityResult on
        // the caller fragment, so the result arrives as an Observable.
        Intent intent = new ABuilder(context, ECardDetailFragment.PAGE_TAG)
                .setECardDetailFragmentBuilder(new ECardDetailFragment.Builder(context))
                .getIntent();

        return RxActivityResult.on(caller).startIntent(intent);
    }

    /**
     * Builder类
     */
    public static class ABuilder {

        //region [Static Data]

        static final String
                EXTRA_PAGE_TAG = "EXTRA_PAGE_TAG",
                EXTRA_ECardDetailFragmentBuilder = "EXTRA_ECardDetailFragmentBuilder",
                EXTRA_ECardListFragmentBuilder = "EXTRA_ECardListFragmentBuilder";

        //endregion

        //region [Data]

        private Context mContext;
        String mPageTag;
        private ECardDetailFragment.Builder mECardDetailFragmentBuilder;

        private boolean mFlagActivityNewTask;

        //endregion

        ABuilder(Context context, String pageTag) {
            this.mContext = context;
            this.mPageTag = pageTag;
        }

        public ABuilder setFlagActivityNewTask() {
            mFlagActivityNewTask = true;
            return this;
        }

        void displayActivity() {
            Intent intent = getIntent();
            mContext.startActivity(intent);
        }

        // region [Private Methods]

        private Intent getIntent() {
            Intent intent = new Intent(mContext, ECardActivity.class);
            // NEW_TASK is added when it was requested or when the context is not an Activity,
            // because Android needs that flag to start an activity from such a context.
            if (mFlagActivityNewTask || !(mContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_PAGE_TAG, mPageTag);
            // Sent as a Parcelable extra and read back in showFragmentUi; it stays null if
            // setECardDetailFragmentBuilder was never called.
            intent.putExtra(EXTRA_ECardDetailFragmentBuilder, mECardDetailFragmentBuilder);
            return intent;
        }

        ABuilder setECardDetailFragmentBuilder(ECardDetailFragment.Builder builder) {
            this.mECardDetailFragmentBuilder = builder;
            return this;
        }

        //endregion

    }

    //region [生命周期]

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 兼容异常退出后重启的情况，避免重复打开HomePage
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // For example, a relaunch with ACTION_MAIN and CATEGORY_LAUNCHER while another
            // activity is the task root finishes at once. Any other non-root launch is only logged
            // and continues.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                Log.w("test", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            }
            else {
                Log.w("test", "Main Activity is not the root. "
                        + intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        + "  " + action);
            }
        }

        // Must run before afterViews, which reads mRouter_PageName to choose the route path.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.ecard_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Order matters: afterViews needs the toolbar and animator from initView, and
        // showFragmentUi needs mPageTag from initData.
        initData();
        initView();
        afterViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //endregion

    //region [私有方法]

    private void initData() {
        mPageTag = getIntent().getStringExtra(ABuilder.EXTRA_PAGE_TAG);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_ecard_title_bar);
        mViewAnimator = (ViewAnimator)findViewById(R.id.ViewAnimator_ecard_activity_main);
    }

    void afterViews() {
        // The same manager is returned to fragments by getECardToolBarView.
        mToolBarManager = new ECardTitleBarManager(this, mToolbar);
        mToolBarManager
                .init()
                .setTitle("");

        mToolbar.setNavigationIcon(R.drawable.btn_back);
        // Goes through onBackPressed, so the current fragment gets the first chance to consume the
        // tap.
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                onBackPressed();
            }
        });

        // 如果 [ mRouter_PageName ] 不为空，说明是从外部进入页面[路由访问]，其他情况，均是内部访问。
        if (!TextUtils.isEmpty(mRouter_PageName)) {
            showRouterFragmentUi();
        } else {
            showFragmentUi();
        }
    }

    //endregion


    public void showFragmentUi() {

        // Switches the animator to child 1 before the fragment is displayed.
        mViewAnimator.setDisplayedChild(1);

        // For the detail tag, the builder is the Parcelable that ABuilder.getIntent stored in the
        // Intent.
        if (ECardDetailFragment.PAGE_TAG.equals(mPageTag)) {
            mECardFragmentBuilder = getIntent().getParcelableExtra(ABuilder.EXTRA_ECardDetailFragmentBuilder);
        }

        mECardFragmentBuilder
                .setContext(this)
                .clearFragmentStack()
                .display();

    }

    /**
     * [路由访问] 根据 [ mRouter_PageName ] 显示对应页面
     */
    private void showRouterFragmentUi() {

        mViewAnimator.setDisplayedChild(1);


        // Only the "eResidentCard" route maps to a page; any other name finishes the activity
        // without showing anything.
        if ("eResidentCard".equals(mRouter_PageName)) {
            mECardFragmentBuilder = new ECardDetailFragment.Builder(this);

        } else {
            finish();
            return;
        }

        mECardFragmentBuilder
                .setContext(this)
                .clearFragmentStack()
                .display();

    }


    @Override
    public void onBackPressed() {

        // A fragment that consumes the back press stops all further handling here.
        if (callOnBackPressed()) {
            return;
        }

        closeCurrentPage();
    }

    /**
     * 根据当前页面所在的层级，判断关闭页面的方式应该是 [返回 OR finish]
     */
    public void closeCurrentPage() {

        // With BACK_STACK_ENTRY_COUNT at 1, one back-stack entry finishes the activity, while two
        // entries pop the top one through super.onBackPressed.
        if (getSupportFragmentManager().getBackStackEntryCount() <= BACK_STACK_ENTRY_COUNT) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callOnActivityResult(requestCode, resultCode, data);
    }

    private void callOnActivityResult(int requestCode, int resultCode, Intent data) {

        // With no fragment registered yet, the result is dropped after the base class has handled
        // it.
        if (mCurrentFragmentWeakRef == null) {
            return;
        }

        ECardBaseView currentFragment = mCurrentFragmentWeakRef.get();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean callOnBackPressed() {

        if (mCurrentFragmentWeakRef != null) {
            ECardBaseView fragment = mCurrentFragmentWeakRef.get();
            // A fragment that has been collected, or one that returns false, lets the activity
            // close the page itself.
            if (fragment != null && fragment.onBackPressed()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 设置当前FRAGMENT指向
     *
     * @param fragment 当前的FRAGMENT引用
     */
    @Override
    public void setCurrentFragment(ECardBaseView fragment) {
        // Each call replaces the previous reference, so only the last fragment to register gets
        // back presses and results.
        mCurrentFragmentWeakRef = new WeakReference<>(fragment);
    }

    //region [Implementation of ECardContainerView]

    @Override
    public void pageBack() {
        closeCurrentPage();
    }

    @Override
    public ECardTitleBarView getECardToolBarView(){
        return mToolBarManager;
    }


    @Override
    public void exitECardModule() {
        // Leaving the module goes to MainActivity rather than just finishing this activity.
        MainActivity.start(this);
    }

    @Override
    public void goBackPage(int backCount) {
        // The count is handed to AppApplication.goBackPage.
        AppApplication.goBackPage(backCount);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showECardDetailPage(Context context, T caller, String pageTag) {
        // The pageTag argument is passed on to the static launcher.
        return startECardDetailPage(context, caller, pageTag);
    }

    @Override
    public <T extends Fragment> Observable<Result<T>> showECardListPage(Context context, T caller) {
        return null;
    }


    //endregion
}
