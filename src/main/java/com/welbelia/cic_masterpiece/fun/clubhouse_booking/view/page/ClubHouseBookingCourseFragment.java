/*
 * Shows either the clubhouse facility list or the course list in one RecyclerView, switching
 * between loading, empty, failure and list states through a ViewAnimator. The static
 * IS_FACILITY_TYPE flag picks which list onViewCreated requests and how the toolbar is set up. The
 * facility presenter comes from the MVP base. The course presenter is created in onCreate,
 * attached in onViewCreated and detached in onDetach. Presenter callbacks fill the list with a
 * facility adapter or the nested CourseListAdapter, and an item click opens a booking, detail or
 * course page depending on the item.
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
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordActivity;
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
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ClubHouseBookingCourseFragment extends ClubHouseBookingBaseFragment<ClubHouseFacilityListView, ClubHouseFacilityPresenter> implements ClubHouseFacilityListView, CourseListView {
    /**
     * Simple class name. ClubHouseBookingActivity.goToFragment matches it against the GOTO extra,
     * and the builder returns it as the page tag.
     */
    public static final String PAGE_TAG = ClubHouseBookingCourseFragment.class.getSimpleName();

    RecyclerView mRecyclerView;
    ViewAnimator mViewAnimator;
    private PopupWindow mPopupWindow;
    /**
     * Static, so every instance shares the choice and it outlives this fragment. False (the
     * default) loads courses and true loads facilities. The popup items flip it, so a recreated
     * view reloads the same kind of list.
     */
    public static boolean IS_FACILITY_TYPE = false;
    /**
     * Second presenter, for the course list; it is kept apart from the facility presenter that the
     * MVP base manages as presenter.
     */
    private CoursePresenter mCoursePresenter;

    public static class Builder extends ClubHouseBookingFragmentBuilder<ClubHouseBookingCourseFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        /**
         * Gives the page an empty arguments bundle; this page reads no arguments.
         */
        @Override
        public ClubHouseBookingCourseFragment create() {
            ClubHouseBookingCourseFragment fragment = new ClubHouseBookingCourseFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are reported in pairs from onResume and onPause under the same
        // page name, which lets the analytics SDK time the visit.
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
        mCoursePresenter = new CoursePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Does not call super.onCreateView, so the base class skips its toolbar lookup there and
        // fills mToolBarManager in its onViewCreated instead. ButterKnife.bind sets mRecyclerView
        // and mViewAnimator from this view.
        View view = inflater.inflate(R.layout.fragment_club_house_booking, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public ClubHouseFacilityPresenter createPresenter() {
        return new ClubHouseFacilityPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before uiAction, because uiAction may request the course list, and the results
        // come back to this view through CourseListView.
        mCoursePresenter.attachView(this);
        uiAction();
    }

    void uiAction() {
        initUI();
        // With IS_FACILITY_TYPE false, the course presenter is asked for course names and later
        // calls updateCourseNameList or showCourseEmptyUi. With it true, the facility presenter
        // drives the showFacility methods.
        if(IS_FACILITY_TYPE)
            presenter.GetClubHouseFacilities(mActivity);
        else
            mCoursePresenter.GetCourseNameList(mActivity);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        int width = getResources().getDisplayMetrics().widthPixels;

        // The toolbar is configured only when a manager was found; the list setup below runs
        // either way.
        if (mToolBarManager != null) {
            // In facility mode the rule image opens the notice page. In course mode the rule image
            // is hidden and the record entry opens the booking record list.
            if(IS_FACILITY_TYPE) {
                mToolBarManager.showIntegerRuleImg(true);
                mToolBarManager.init()
                        .setTitle(R.string.clubhouse_booking);
                mToolBarManager.showIntegerRuleImg(true)
                        .clickIntegerRuleImg(v -> new ClubHouseBookingNoticeFragment.Builder(mActivity).display());
            }else {
                mToolBarManager.showIntegerRuleImg(false);
                mToolBarManager.init()
                        .setTitle(R.string.course_booking)
                        .showInterestClassRecord(true)
                        .clickInterestClassRecord(new OnDebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                BookingRecordActivity.startRecordList(getActivity(), 2);
                            }
                        });
            }
        }
        // Sets a vertical linear layout with dividers. Both are added on each view creation, and
        // each creation has a fresh RecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }

    public void initPopupWindow() {
        View popupView = LayoutInflater.from(mActivity).inflate(R.layout.pub_popupwindow, null);
        TextView bookingClubhouse = (TextView) popupView.findViewById(R.id.clubhouse_booking);
        TextView bookingCourse = (TextView) popupView.findViewById(R.id.course_booking);
        // The width is 500 pixels.
        mPopupWindow = new PopupWindow(popupView, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable and giving it a background drawable lets a touch outside it
        // or the back key dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Each menu item retitles the toolbar, requests its list, toggles the rule image, closes
        // the popup and stores the choice in IS_FACILITY_TYPE for later view creations.
        bookingClubhouse.setOnClickListener(v -> {
            mToolBarManager.setTitle(R.string.clubhouse_booking);
            presenter.GetClubHouseFacilities(mActivity);
            mToolBarManager.showIntegerRuleImg(true);
            mPopupWindow.dismiss();
            IS_FACILITY_TYPE = true;
        });
        bookingCourse.setOnClickListener(v -> {
            mToolBarManager.setTitle(R.string.course_booking);
            mCoursePresenter.GetCourseNameList(mActivity);
            mToolBarManager.showIntegerRuleImg(false);
            mPopupWindow.dismiss();
            IS_FACILITY_TYPE = false;
        });
    }

    private void initArgs() {

    }

    private void setOnInteractListener() {

    }

    /**
     * ViewAnimator child indices used in this class: 0 loading, 1 facility empty or failure, 2
     * course empty, 3 the list. A course result, for example, moves to 3 and replaces any adapter
     * with a new CourseListAdapter.
     */
    @Override
    public void updateCourseNameList(ArrayList<CourseItemBean> courseItemBeans) {
        mViewAnimator.setDisplayedChild(3);
        CourseListAdapter courseListAdapter = new CourseListAdapter(mActivity, courseItemBeans);
        mRecyclerView.setAdapter(courseListAdapter);
    }

    @Override
    public void showLoadingCourseListUi() {
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showCourseEmptyUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFacilityListUi(ArrayList<ChbFacilityBean> chbFacilityBeanArray) {
        mViewAnimator.setDisplayedChild(3);
        // Each result builds a new adapter. The booking page receives the whole bean, while the
        // detail page receives only the facility id.
        mRecyclerView.setAdapter(new ClubHouseFacilityAdapter(mActivity, chbFacilityBeanArray, (chbFacilityBean, position) -> {
            //带有itemss预定的
            if (chbFacilityBean.isNeedBook()) {
                new ClubHouseBookingFragment.Builder(mActivity, chbFacilityBean).display();
            }
            //不带预定的
            else {
                new ClubHouseBookingDetailFragment.Builder(mActivity, chbFacilityBean.getFacilityId()).display();

            }
        }));
    }

    @Override
    public void showLoadingFacilityListUi() {
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showEmptyFacilityListUi() {
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showFailFacilityListUi() {
        // A failed load shows the same child (1) as an empty one.
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public boolean onBackPressed() {
        // The facility presenter's cache is cleared on every back press before the base result is
        // returned.
        presenter.clearCache();
        return super.onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches only if the course presenter exists and is still attached, so no detach runs
        // when the view was never attached.
        if(mCoursePresenter != null && mCoursePresenter.isViewAttached())
            mCoursePresenter.detachView(false);
    }

    /**
     * Binds course items to item_course_list rows. The list passed to the constructor replaces the
     * initial empty one and must not be null, since getItemCount reads its size.
     */
    public static class CourseListAdapter extends RecyclerView.Adapter {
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
            CourseItemBean courseItem = mCourseItemBeen.get(position);
            CourseListHolder courseListHolder = (CourseListHolder) holder;
            courseListHolder.mTitle.setText(courseItem.getCourseName());
            courseListHolder.mOpenTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(courseItem.getStartTime(), courseItem.getCloseTime()));
            courseListHolder.mAddress.setText(courseItem.getAddress());
            courseListHolder.mNumber.setText(courseItem.getRestNum());

            // The status decides what a click does. Status 1 opens the course detail with the
            // third argument true; 2 to 5 and any other value show a dialog first. Status 2, for
            // example, fills book_time_limited with the formatted entry start date, and status 3
            // and unknown values share the out-of-date text.
            holder.itemView.setOnClickListener(v -> {
                int status = courseItem.getStatus();
                switch (status){
                    case 1://可以预定
                        new CourseDetailFragment.Builder(mContext, courseItem, true).display();
                        break;
                    case 2://未到报名时间
                        showMessageDialog(String.format(mContext.getString(R.string.book_time_limited), Helper_Date.Date_Transform_ToDateTime(courseItem.getEntryStartdate())), courseItem);
                        break;
                    case 3://过期
                        showMessageDialog(mContext.getResources().getString(R.string.course_out_of_date), courseItem);
                        break;
                    case 4://课程名额不足
                        showMessageDialog(mContext.getResources().getString(R.string.no_left_number), courseItem);
                        break;
                    case 5://报名人数限制
                        showMessageDialog(mContext.getResources().getString(R.string.singup_number_limited), courseItem);
                        break;
                    default://其他异常情况
                        showMessageDialog(mContext.getResources().getString(R.string.course_out_of_date), courseItem);
                        break;
                }
            });
        }

        /**
         * Only a positive button is set. Confirming opens the same course detail page with false
         * as the third argument; dismissing the dialog opens nothing.
         */
        private void showMessageDialog(String message, CourseItemBean courseItem) {
            new AlertDialog.Builder(mContext)
                    .setPositiveButton(R.string.my_yes, ((dialog, which) -> {
                        new CourseDetailFragment.Builder(mContext, courseItem, false).display();
                    }))
                    .setMessage(message)
                    .show();
        }

        @Override
        public int getItemCount() {
            return mCourseItemBeen.size();
        }

        private static class CourseListHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            TextView mOpenTime;
            TextView mAddress;
            TextView mNumber;

            public CourseListHolder(Context context, final View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.course_name);
                mOpenTime = (TextView) itemView.findViewById(R.id.course_open_time);
                mAddress = (TextView) itemView.findViewById(R.id.course_address);
                mNumber = (TextView) itemView.findViewById(R.id.left_number);
            }

            /**
             * Inflates with attachToRoot false, so the row takes the parent's layout params while
             * RecyclerView attaches it itself.
             */
            private static CourseListHolder newHolder(ViewGroup parent, Context context) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_course_list, parent, false);
                return new CourseListHolder(context, itemView);
            }
        }
    }
}
