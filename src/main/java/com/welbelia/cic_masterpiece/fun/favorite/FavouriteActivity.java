/*
 * Hosts one favourites page per launch. start puts the target page tag, and in its second form a
 * type, into the Intent. onCreate binds the toolbar, reads those extras, creates the
 * ToolBarManager that fragments fetch through getToolBarManager, and displays the fragment whose
 * PAGE_TAG equals the go_to extra. Back finishes the activity at BACKSTACKENTRYCOUNT back-stack
 * entries and otherwise goes to the superclass.
 */
package com.welbelia.cic_masterpiece.fun.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavoriteClassFragment;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteEasyLivingFragment;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteEstateInfoFragment;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteMerchantFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class FavouriteActivity extends AppBaseActivity {
    /**
     * Back-stack depth at which back closes the activity instead of popping; with 1, pressing back
     * while one entry remains calls finish.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    /**
     * Container view id that FavoriteFragmentBuilder returns for every favourites fragment.
     */
    public static int mContainerResID = R.id.container_fragment;
    public static final String GOTO = "go_to";
    public static final String TYPE = "type";
    private String mGo_to;
    private int mType;
    private ToolBarManager mToolBarManager;
    // Bound to R.id.my_toolbar by FavouriteActivity$$ViewBinder
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, FavouriteActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This form always opens the FavoriteClassFragment page and sets no type extra, so mType
        // falls back to 0.
        intent.putExtra(GOTO, FavoriteClassFragment.PAGE_TAG);
        context.startActivity(intent);
    }

    public static void start(Context context, String go_To, int type) {
        Intent intent = new Intent(context, FavouriteActivity.class)
                .putExtra(GOTO, go_To)
                .putExtra(TYPE, type);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Binding must come before initUi, which uses mToolbar.
        ButterKnife.bind(this);
        initArgs();
        initUi();
    }

    private void initArgs() {
        mGo_to = getIntent().getStringExtra(GOTO);
        // A missing type defaults to 0; only the merchant page receives it.
        mType = getIntent().getIntExtra(TYPE, 0);
    }

    private void initUi() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                FavouriteActivity.this.onBackPressed();
            }
        });
        goToFragment();
    }

    /**
     * Compares the go_to tag with each page's PAGE_TAG in turn. Only the merchant builder gets
     * mType, so start(ctx, FavouriteMerchantFragment.PAGE_TAG, 3) builds that page with type 3.
     */
    private void goToFragment() {
        if (mGo_to.equals(FavoriteClassFragment.PAGE_TAG))
            new FavoriteClassFragment.Builder(this).display();
        if (mGo_to.equals(FavouriteEstateInfoFragment.PAGE_TAG))
            new FavouriteEstateInfoFragment.Builder(this).display();
        if (mGo_to.equals(FavouriteEasyLivingFragment.PAGE_TAG)) {
            new FavouriteEasyLivingFragment.Builder(this).display();
        }
        if (mGo_to.equals(FavouriteMerchantFragment.PAGE_TAG)) {
            new FavouriteMerchantFragment.Builder(this, mType).display();
        }
    }


    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) finish();
        else super.onBackPressed();
    }

}
