/*
 * Hosts the clubhouse and course booking pages as fragments inside one activity. Static start
 * helpers pack a target page tag into the intent, along with an optional facility id, validity
 * flag, facility bean or course bean. onCreate inflates the base layout, binds the toolbar, reads
 * those extras and then shows the fragment whose tag matches. The pages reach the activity's
 * shared ToolBarManager and container id through public members. A back press closes the activity
 * once the fragment back stack is down to its last entry.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingCourseFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingDetailFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingFacilityFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingNoticeFragment;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseDetailBean;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;

public class ClubHouseBookingActivity extends AppBaseActivity {
    /**
     * Container view id that every booking page goes into; ClubHouseBookingFragmentBuilder returns
     * it as the container for display().
     */
    public static int mContainerResID = R.id.container_fragment;

    /**
     * Intent extra keys. Each start overload writes a subset of them, and initArgs reads all of
     * them back, using defaults for any that are absent.
     */
    public static final String GOTO="go_to";
    public static final String FACILITY_ID = "facility_id";
    public static final String IS_VALID = "is_valid";
    public static final String FACILITY_DETAIL = "facility_detail";
    public static final String COURSE_DETAIL = "course_detail";
    private String mGo_to;
    private long mFacilityId;
    private ChbFacilityBean mClubFacility;
    private ToolBarManager mToolBarManager;
    private CourseDetailBean mCourseDetailBean;

    /**
     * Back stack depth at which onBackPressed finishes the activity instead of popping. It is
     * public, static and writable, so a change affects every instance.
     */
    public static int BACKSTACKENTRYCOUNT = 1;
    private boolean mIsValid;

    public static void startHomePage(Context context) {
        start(context, ClubHouseBookingFacilityFragment.PAGE_TAG);
    }

    /**
     * Here goTo carries a numeric facility id, not a page tag. Long.parseLong turns "42" into 42L
     * for the detail page and throws NumberFormatException on non-numeric text. isValid is always
     * true on this path.
     */
    public static void startFacilityBookingDetailPage(Context context, String goTo) {
        start(context, ClubHouseBookingDetailFragment.PAGE_TAG, Long.parseLong(goTo), true);
    }

    public static void startClubHouseBookingFacilityPage(Context context) {
        start(context, ClubHouseBookingFacilityFragment.PAGE_TAG);
    }

    public static void startClubHouseBookingCoursePage(Context context) {
        start(context, ClubHouseBookingCourseFragment.PAGE_TAG);
    }

    /**
     * Adds no extras, so goToFragment returns early and only the toolbar shell is shown. Unlike
     * the other overloads, it never sets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClubHouseBookingActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String goTo) {
        Intent intent = new Intent(context, ClubHouseBookingActivity.class).putExtra(GOTO, goTo);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as an application or service. A caller that is an activity keeps the new
        // screen in its own task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String goTo, long facilityId, boolean isValid){
        Intent intent = new Intent(context, ClubHouseBookingActivity.class)
                .putExtra(GOTO,goTo)
                .putExtra(FACILITY_ID, facilityId)
                .putExtra(IS_VALID,isValid);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String goTo, ChbFacilityBean clubHouseFacility) {
        // The bean is stored as a Serializable extra to match the getSerializableExtra cast in
        // initArgs; the course bean overload below works the same way.
        Intent intent = new Intent(context, ClubHouseBookingActivity.class).putExtra(GOTO, goTo).putExtra(FACILITY_DETAIL, clubHouseFacility);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String goTo, CourseDetailBean courseDetailBean) {
        Intent intent = new Intent(context, ClubHouseBookingActivity.class).putExtra(GOTO, goTo).putExtra(COURSE_DETAIL, courseDetailBean);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate; it is package-private so the
     * binder can assign it.
     */
    Toolbar mToolbar;
    /**
     * Pages read the toolbar manager through this method. It stays null until initUi has run.
     */
    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be inflated before ButterKnife.bind can find
        // my_toolbar, and initArgs must fill the fields that initUi and goToFragment read.
        setContentView(R.layout.base_activity);
        ButterKnife.bind(this);
        initArgs();
        initUi();
    }

    /**
     * Missing extras fall back to defaults: facility id 0, validity false, and null for the page
     * tag and both beans.
     */
    private void initArgs(){
        mGo_to = getIntent().getStringExtra(GOTO);
        mFacilityId = getIntent().getLongExtra(FACILITY_ID, 0);
        mClubFacility = (ChbFacilityBean) getIntent().getSerializableExtra(FACILITY_DETAIL);
        mCourseDetailBean = (CourseDetailBean) getIntent().getSerializableExtra(COURSE_DETAIL);
        mIsValid = getIntent().getBooleanExtra(IS_VALID, false);

    }
    private void initUi() {
        // The manager is created before any page is displayed, so the pages' view callbacks
        // receive it from getToolBarManager.
        mToolBarManager = new ToolBarManager(this, mToolbar);
        mToolBarManager.init();
        // The toolbar's navigation icon goes through onBackPressed, so it follows the same
        // back-stack rule as the system back key.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        goToFragment();
    }

    /**
     * Checks the tag against each page in turn; a tag that matches none shows no page. The detail
     * page gets mFacilityId (0 if absent) and the booking page gets mClubFacility (null if
     * absent).
     */
    private void goToFragment(){
        // started without a target page
        if(mGo_to == null)
            return;
        if(mGo_to.equals(ClubHouseBookingCourseFragment.PAGE_TAG))
            new ClubHouseBookingCourseFragment.Builder(this).display();
        if(mGo_to.equals(ClubHouseBookingFacilityFragment.PAGE_TAG))
            new ClubHouseBookingFacilityFragment.Builder(this).display();
        if(mGo_to.equals(ClubHouseBookingDetailFragment.PAGE_TAG))
            new ClubHouseBookingDetailFragment.Builder(this, mFacilityId).display();
        if(mGo_to.equals(ClubHouseBookingNoticeFragment.PAGE_TAG))
            new ClubHouseBookingNoticeFragment.Builder(this).display();
        if(mGo_to.equals(ClubHouseBookingFragment.PAGE_TAG))
            new ClubHouseBookingFragment.Builder(this, mClubFacility).display();
    }

    @Override
    public void onBackPressed() {
        // With one entry left, for example only the page shown at launch, popping it would leave
        // the container empty, so the activity finishes instead. With two or more entries, the
        // default handling pops the top page.
        if (getSupportFragmentManager().getBackStackEntryCount() == BACKSTACKENTRYCOUNT) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
