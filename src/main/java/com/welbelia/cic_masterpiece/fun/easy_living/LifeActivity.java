/*
 * Hosts a life-services module in one content container and keeps its own toolbar in step with the
 * module's pages. start stores an optional supplier id in a static field and then launches the
 * activity. onCreate sets both the toolbar navigation and the close image to go back, then builds
 * the module and either opens its main page or goes straight to one supplier's detail. The module
 * reports each page title through a listener, and firstPage together with onBackPressed decides
 * whether the close image or the title layout is shown.
 */
package com.welbelia.cic_masterpiece.fun.easy_living;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.OnModuleFragmentListener;
import com.welbelia.Module.bean.Estate;
import com.welbelia.NecessityModule.LifeModule;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class LifeActivity extends AppBaseActivity {
    public static final int LIFE_MODULE_CONTENT_FRAGMENT_ID = R.id.lifeModule_content_fragment;
    /**
     * Static, so the value passed to start outlives that call and is read by the next onCreate;
     * null opens the module's main page.
     */
    private static Long mNecessityId;   //生活模块标识，或者供应商ID
    /**
     * Back-stack depth at which back leaves the activity instead of popping a fragment.
     */
    private static final int BACKSTACKENTRYCOUNT = 1; //默认的回退栈中的最终回退模块的大小
    LinearLayout mLinearLayout; //顶部标题布局
    ImageView mImageView;
    Toolbar mToolbar;
    private ToolBarManager mToolBarManager;
    private LifeModule mLifeModule;    //生活模块

    /**
     * True until the main page's first title arrives; it decides which of the close image and the
     * title layout is visible.
     */
    private boolean firstPage = true;

    public LifeActivity() {
    }

    public static void start(Activity activity) {
        // Passing null makes initUI4Module open the module's main page rather than a supplier.
        start(activity, null);
    }

    public static void start(Activity activity, Long necessityId) {
        mNecessityId = necessityId;
        activity.startActivity(new Intent(activity, LifeActivity.class));
        // finish applies the same pair of animations again.
        activity.overridePendingTransition(R.anim.activity_open_form_bottom, R.anim.activity_close_from_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lifemodule_activity_life);
        ButterKnife.bind(this);
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        mImageView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                onBackPressed();
            }
        });
        initUI4Module();
    }

    private void initUI4Module() {
        ServerOption serverOption = ServerOptionConstants.HkMerchantBackground.newServerOptionInstance(true);
        // 楼盘的ID、模块唯一标识
        Estate estate = new Estate.Builder("3A9F025636F601258368AA94C355CA8D", "TheMasterpiece").create();
        //生活模块UI工厂
        TheMasterPieceNecessityUiFactory uiFactory = new TheMasterPieceNecessityUiFactory();
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(200))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The language mode comes from the app configuration, and images use Helper_Image's 4:3
        // display options.
        mLifeModule = new LifeModule.Builder(LifeActivity.this, estate, uiFactory)
                .setCurrentLanguageMode(AppConfiguration.getInstance().getLanguageMode())
                .setServerOption(serverOption)
                .setDisplayImageOptions(Helper_Image.get4To3DisplayImageOptions())
                .create();
        OnModuleFragmentListener onModuleFragmentListener = new OnModuleFragmentListener() {
            @Override
            public void setShellUi(Context context, String fragmentTitle) {
                updateUi4Title(fragmentTitle);
            }
        };

        // On the supplier path the page is not the first one, so the title layout is shown at once
        // and the close image is hidden.
        if (mNecessityId == null) {
            //打开生活模块
            mLifeModule.displayInFragment(LIFE_MODULE_CONTENT_FRAGMENT_ID, onModuleFragmentListener);
        } else {
            //直接进入某个供应商页面
            mLifeModule.displayNeceDetailInFragment(LIFE_MODULE_CONTENT_FRAGMENT_ID, mNecessityId, onModuleFragmentListener);
            //如果直接进入供应商详情界面，则表示不是首页
            firstPage = false;
            mLinearLayout.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
        }
    }

    private void updateUi4Title(String fragmentTitle) {
        mToolBarManager.setTitle(fragmentTitle);
        // On the main path, the first title shows the close image and clears firstPage, so later
        // titles show the title layout. Once back returns to depth 1, firstPage is true again, and
        // any title that arrives next restores the close image.
        if (!firstPage) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            firstPage = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the module built in onCreate before the base class tears down the activity.
        mLifeModule.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_open_form_bottom, R.anim.activity_close_from_top);
    }

    @Override
    public void onBackPressed() {
        // With BACKSTACKENTRYCOUNT of 1, back at depth 2 pops to the main page and resets
        // firstPage; back at depth 1 finishes the activity instead of popping the last fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT + 1) {
            firstPage = true;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
