/*
 * Hosts the booking-record pages in one activity. Static start helpers put a page tag and its
 * arguments into the intent, and onCreate reads them back to show the matching fragment in the
 * container view. The toolbar is bound by ButterKnife and wrapped in a ToolBarManager, which the
 * fragments fetch through getToolBarManager. Its navigation button routes to onBackPressed, which
 * closes the activity when one back-stack entry remains instead of popping it.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.cic_masterpiece.fun.booking_record.view.page.BookingRecordFragment;
import com.welbelia.cic_masterpiece.fun.booking_record.view.page.BookingRecordListFragment;
import com.welbelia.cic_masterpiece.fun.booking_record.view.page.CourseRecordDetailFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;

public class BookingRecordActivity extends AppBaseActivity {

    Toolbar mToolbar;

    private ToolBarManager mToolBarManager;
    public static final String ISENTERFROMBOOKINGFRAGMENT = "is_enter_from_booking_fragment";
    /**
     * Back-stack depth at which back finishes the activity. It is static and shared by every
     * instance.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    /**
     * Container view id in base_activity where every page fragment is placed, read by
     * BookingRecordFragmentBuilder.
     */
    public static int mContainerResID = com.welbelia.cic_masterpiece.R.id.container_fragment;
    private String mGo_to;
    public static final String GOTO = "go_to";
    public static final String RECOREDLISTBEAN = "record_list_bean";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";


    private BookingRecordListBean mRecordListBean;
    private boolean mIsEnterFromBookingFragment;

    private int mType;


    /**
     * Opens the activity on the given page together with a flag saying whether it was reached from
     * the booking page, and that flag is handed to the BookingRecordFragment builder.
     */
    public static void start(Context context, String goTo, boolean isenterFromBookingFragment) {

        Intent intent = new Intent(context, BookingRecordActivity.class)
                .putExtra(GOTO, goTo).putExtra(ISENTERFROMBOOKINGFRAGMENT,isenterFromBookingFragment);

        // Android requires FLAG_ACTIVITY_NEW_TASK here, because a non-Activity context has no task
        // to launch into.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a page that needs a single record, such as course detail, and sends the bean as a
     * Serializable extra.
     */
    public static void start(Context context, String goTo, BookingRecordListBean recordListBean) {

        Intent intent = new Intent(context, BookingRecordActivity.class)
                .putExtra(GOTO, goTo).putExtra(RECOREDLISTBEAN, recordListBean);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the record list page and passes the record type through unchanged.
     */
    public static void startRecordList(Context context, int type) {

        Intent intent = new Intent(context, BookingRecordActivity.class)
                .putExtra(GOTO, BookingRecordListFragment.PAGE_TAG).putExtra(EXTRA_TYPE, type);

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
        setContentView(com.welbelia.cic_masterpiece.R.layout.base_activity);
        // Binding must follow setContentView because it looks up my_toolbar in the inflated
        // layout, and initUi then needs the bound toolbar.
        ButterKnife.bind(this);
        // Arguments are read before initUi because goToFragment depends on them.
        initArgs();
        initUi();
    }

    private void initArgs() {
        mGo_to = getIntent().getStringExtra(GOTO);
        mRecordListBean = (BookingRecordListBean) getIntent().getSerializableExtra(RECOREDLISTBEAN);
        mIsEnterFromBookingFragment = getIntent().getBooleanExtra(ISENTERFROMBOOKINGFRAGMENT,false);
        // Missing extras default to false and type 1, and the record bean stays null unless the
        // single-record start method was used.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 1);

    }

    private void initUi() {
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        goToFragment();
    }

    private void goToFragment() {
        // mGo_to must be non-null, and each start method sets it. A tag that matches none of the
        // three pages shows no fragment.
        if (mGo_to.equals(BookingRecordFragment.PAGE_TAG)) {
            //预约记录页
            new BookingRecordFragment.Builder(this,mIsEnterFromBookingFragment).display();
        }
        if (mGo_to.equals(CourseRecordDetailFragment.PAGE_TAG)) {
            //课程预约详情
            new CourseRecordDetailFragment.Builder(this, mRecordListBean).display();
        }
        if (mGo_to.equals(BookingRecordListFragment.PAGE_TAG)) {
            //预约记录列表
            new BookingRecordListFragment.Builder(this, mType).display();
        }
    }


    @Override
    public void onBackPressed() {
        // With one entry left, the activity finishes instead of popping it, so the user never sees
        // an empty container. Deeper stacks pop normally.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
