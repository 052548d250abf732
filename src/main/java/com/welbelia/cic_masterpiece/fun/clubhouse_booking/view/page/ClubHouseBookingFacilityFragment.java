/*
 * Lists either club-house facilities or courses in one RecyclerView, while a ViewAnimator swaps
 * between loading, empty/failure and result children. The static IS_FACILITY_TYPE flag decides
 * which presenter is asked for data after the views are set up. A drop-down popup on the toolbar
 * switches the mode, reloads, and rewrites the flag. Two presenters work side by side: the base
 * class's facility presenter, and a CoursePresenter this fragment creates, attaches and detaches
 * itself. Tapping a facility opens its booking or detail page. Tapping a course opens its detail
 * or a status dialog first.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.adapter.ClubHouseFacilityAdapter;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingBaseFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseItemBean;
import com.welbelia.cic_masterpiece.fun.course.presenter.CoursePresenter;
import com.welbelia.cic_masterpiece.fun.course.view.inter.CourseListView;
import com.welbelia.cic_masterpiece.fun.course.view.page.CourseDetailFragment;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.welbelia.cic_masterpiece.pub.view.DividerItemDecoration;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseFacilityPresenter;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseFacilityListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ClubHouseBookingFacilityFragment extends ClubHouseBookingBaseFragment<ClubHouseFacilityListView, ClubHouseFacilityPresenter>
        implements ClubHouseFacilityListView, CourseListView {

    public static final String PAGE_TAG = ClubHouseBookingFacilityFragment.class.getSimpleName();
    /**
     * Being static, the flag is shared by all instances and keeps the last chosen mode for the
     * next one in the same process. The popup listeners write it; uiAction and initViews read it.
     */
    public static boolean IS_FACILITY_TYPE = true;
    /**
     * Owned here rather than by the base class. It is created in onCreate, attached in
     * onViewCreated and detached in onDetach.
     */
    private CoursePresenter mCoursePresenter;
    RecyclerView mRecyclerView;
    ViewAnimator mViewAnimator;
    /**
     * Built only when a toolbar manager exists. A toolbar click shows it.
     */
    private PopupWindow mPopupWindow;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("会所预定设施和课程列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会所预定设施和课程列表页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the instance already exists when onViewCreated attaches it.
        mCoursePresenter = new CoursePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_club_house_booking, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public ClubHouseFacilityPresenter createPresenter() {
        return new ClubHouseFacilityPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before uiAction, because uiAction may call GetCourseNameList, whose results
        // come back through this fragment's CourseListView methods.
        mCoursePresenter.attachView(this);
        uiAction();
    }

    void uiAction() {
        initUI();
        // Reads the static flag, so a page reopened after choosing courses loads courses straight
        // away.
        if (IS_FACILITY_TYPE) {
            presenter.GetClubHouseFacilities(mActivity);
        } else {
            mCoursePresenter.GetCourseNameList(mActivity);
        }
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (mToolBarManager != null) {
            // Facility mode shows the rule image, and tapping it opens the booking notice page.
            // Course mode hides the image.
            if (IS_FACILITY_TYPE) {
                mToolBarManager.showIntegerRuleImg(true);
                mToolBarManager.init().setTitle(R.string.clubhouse_booking);
                mToolBarManager.showIntegerRuleImg(true).clickIntegerRuleImg(v -> new ClubHouseBookingNoticeFragment.Builder(mActivity).display());
            } else {
                mToolBarManager.showIntegerRuleImg(false);
                mToolBarManager.init().setTitle(R.string.course_booking);
            }
            // The popup, and with it all mode switching, exists only when there is a toolbar
            // manager, since its listeners use that manager.
            initPopupWindow();
        }
        // Vertical list with vertical dividers. The adapter comes later from whichever result
        // callback arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }

    public void initPopupWindow() {
        // Inflated with no parent, because the PopupWindow hosts this view.
        View popLayout = LayoutInflater.from(mActivity).inflate(R.layout.pub_popupwindow, null);
        TextView clubhouseBooking = (TextView) popLayout.findViewById(R.id.clubhouse_booking);
        TextView courseBooking = (TextView) popLayout.findViewById(R.id.course_booking);
        // Fixed width of 500 px, with the height wrapping the two entries.
        mPopupWindow = new PopupWindow(popLayout, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Switching to facilities retitles the page and reloads through the facility presenter. It
        // then restores the rule image and its click action, closes the popup, and records the
        // mode so later view creations reuse it.
        clubhouseBooking.setOnClickListener(v -> {
            mToolBarManager.setTitle(R.string.clubhouse_booking);
            presenter.GetClubHouseFacilities(mActivity);
            mToolBarManager.showIntegerRuleImg(true).clickIntegerRuleImg(view -> new ClubHouseBookingNoticeFragment.Builder(mActivity).display());
            mPopupWindow.dismiss();
            IS_FACILITY_TYPE = true;
        });
        // Mirror of the facility switch. The rule image is hidden here and gets no click handler.
        courseBooking.setOnClickListener(v -> {
            mToolBarManager.setTitle(R.string.course_booking);
            mCoursePresenter.GetCourseNameList(mActivity);
            mToolBarManager.showIntegerRuleImg(false);
            mPopupWindow.dismiss();
            IS_FACILITY_TYPE = false;
        });
        // The whole toolbar is the trigger, and the popup drops down below it.
        mToolBarManager.getToolbar().setOnClickListener(v -> mPopupWindow.showAsDropDown(v));
    }

    @Override
    public void updateCourseNameList(ArrayList<CourseItemBean> list) {
        // Index 3 is the child used for result lists in both modes. The same RecyclerView is
        // reused, so any facility adapter is replaced.
        mViewAnimator.setDisplayedChild(3);
        CourseListAdapter adapter = new CourseListAdapter(mActivity, list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoadingCourseListUi() {
        // Loading uses index 0 in both modes.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showCourseEmptyUi() {
        // The course empty state uses index 2, apart from the index 1 used for facility empty and
        // failure.
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFacilityListUi(ArrayList<ChbFacilityBean> facilityList) {
        mViewAnimator.setDisplayedChild(3);
        mRecyclerView.setAdapter(new ClubHouseFacilityAdapter(mActivity, facilityList,
                (facilityBean, position) -> {
                    if (facilityBean.isNeedBook()) {
                        new ClubHouseBookingFragment.Builder(mActivity, facilityBean)
                                .display();
                    } else {
                        new ClubHouseBookingDetailFragment.Builder(mActivity, facilityBean.getFacilityId())
                                .display();
                    }
                }));
    }

    @Override
    public void showLoadingFacilityListUi() {
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showEmptyFacilityListUi() {
        // Empty and failure both show index 1, so the user cannot tell them apart.
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showFailFacilityListUi() {
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public boolean onBackPressed() {
        // Only the facility presenter's cache is cleared here.
        presenter.clearCache();
        return super.onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The guard skips detaching when the presenter was never created or has no view attached.
        if (mCoursePresenter != null && mCoursePresenter.isViewAttached()) {
            mCoursePresenter.detachView(false);
        }
    }

    private void initArgs() {
    }

    private void setOnInteractListener() {
    }

    /**
     * Binds CourseItemBean rows into item_course_list views. Tapping a row checks its status:
     * status 1 opens the course detail directly, and every other status first shows a message
     * dialog.
     */
    public static class CourseListAdapter extends RecyclerView.Adapter {

        /**
         * The empty list set here is always replaced by the constructor's argument, and that same
         * list object is kept.
         */
        ArrayList<CourseItemBean> mCourseItemBeen = new ArrayList<>();
        Context mContext;

        public CourseListAdapter(Context context, ArrayList<CourseItemBean> courseItemBeen) {
            mContext = context;
            mCourseItemBeen = courseItemBeen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CourseListHolder.newHolder(parent, mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CourseItemBean itemBean = mCourseItemBeen.get(position);
            CourseListHolder listHolder = (CourseListHolder) holder;
            listHolder.mTitle.setText(itemBean.getCourseName());
            // Start and close times are merged into one display string by Helper_Date.
            listHolder.mOpenTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(
                    itemBean.getStartTime(),
                    itemBean.getCloseTime()));
            listHolder.mAddress.setText(itemBean.getAddress());
            listHolder.mNumber.setText(itemBean.getRestNum());
            listHolder.itemView.setOnClickListener(v -> {
                int status = itemBean.getStatus();
                // Each status maps to a message. Status 1 opens the detail with true. Status 2
                // fills book_time_limited with the formatted entry start date. Status 4 and 5 use
                // their own messages. Status 3, and any other value, show course_out_of_date: for
                // example, status 7 falls to default.
                switch (status) {
                    case 1:
                        new CourseDetailFragment.Builder(mContext, itemBean, true)
                                .display();
                        break;
                    case 2:
                        showMessageDialog(String.format(mContext.getString(R.string.book_time_limited),
                                Helper_Date.Date_Transform_ToDateTime(itemBean.getEntryStartdate())),
                                itemBean);
                        break;
                    case 3:
                        showMessageDialog(mContext.getResources().getString(R.string.course_out_of_date), itemBean);
                        break;
                    case 4:
                        showMessageDialog(mContext.getResources().getString(R.string.no_left_number), itemBean);
                        break;
                    case 5:
                        showMessageDialog(mContext.getResources().getString(R.string.singup_number_limited), itemBean);
                        break;
                    default:
                        showMessageDialog(mContext.getResources().getString(R.string.course_out_of_date), itemBean);
                        break;
                }
            });
        }

        /**
         * A single confirm button opens the course detail with false as the third Builder
         * argument, unlike the direct status-1 path, which passes true.
         */
        private void showMessageDialog(String message, CourseItemBean itemBean) {
            new AlertDialog.Builder(mContext)
                    .setPositiveButton(R.string.my_yes, (dialog, which) ->
                            new CourseDetailFragment.Builder(mContext, itemBean, false)
                                    .display())
                    .setMessage(message)
                    .show();
        }

        @Override
        public int getItemCount() {
            return mCourseItemBeen.size();
        }

        /**
         * Finds the four TextViews once per inflated row, so binding does not search the view tree
         * again.
         */
        private static class CourseListHolder extends RecyclerView.ViewHolder {
            TextView mTitle, mOpenTime, mAddress, mNumber;

            public CourseListHolder(Context context, View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.course_name);
                mOpenTime = (TextView) itemView.findViewById(R.id.course_open_time);
                mAddress = (TextView) itemView.findViewById(R.id.course_address);
                mNumber = (TextView) itemView.findViewById(R.id.left_number);
            }

            private static CourseListHolder newHolder(ViewGroup parent, Context context) {
                // Inflated against the parent for its layout params but not attached, as
                // RecyclerView requires of holder views.
                return new CourseListHolder(context, LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false));
            }
        }
    }

    /**
     * Creates the list fragment with an empty arguments bundle. The mode comes from the static
     * flag, not from arguments.
     */
    public static class Builder extends ClubHouseBookingFragmentBuilder<ClubHouseBookingFacilityFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ClubHouseBookingFacilityFragment create() {
            ClubHouseBookingFacilityFragment facilityFragment = new ClubHouseBookingFacilityFragment();
            Bundle args = new Bundle();
            facilityFragment.setArguments(args);
            return facilityFragment;
        }

        @Override
        public String getPageTag() {
            return ClubHouseBookingFacilityFragment.PAGE_TAG;
        }
    }
}
