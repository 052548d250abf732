/*
 * Shows one course's details and lets the user open a booking screen when booking is allowed. The
 * nested Builder puts the course item and a validity flag into the argument bundle, and onAttach
 * reads them back. onCreateView inflates the layout and binds the text views, then onViewCreated
 * attaches the presenter and fills the views. Because the arguments are read in onAttach, the
 * fragment must be created through Builder, or be given the same two keys, before it is attached.
 */
package com.welbelia.cic_masterpiece.fun.course.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingBaseFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseDetailBean;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseItemBean;
import com.welbelia.cic_masterpiece.fun.course.presenter.CourseDetailPresenter;
import com.welbelia.cic_masterpiece.fun.course.view.inter.CourseDetailView;
import com.welbelia.cic_masterpiece.fun.setting.SettingFragmentV2;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.umeng.analytics.MobclickAgent;

/**
 * 课程详情页面
 */

public class CourseDetailFragment extends ClubHouseBookingBaseFragment<CourseDetailFragment, CourseDetailPresenter>
        implements CourseDetailView{
    public static final String PAGE_TAG = CourseDetailFragment.class.getSimpleName();
    /**
     * Bundle key for the serialized course item; it is private, so only Builder writes it.
     */
    private static final String COURSE_DETAIL = "course_detail";
    /**
     * 课程是否开放预约
     */
    public static final String IS_VALID = "is_valid";
    /**
     * Set only by initArgs during onAttach, and read by initViews to fill every text view.
     */
    private CourseItemBean mCourseItemBean;
    private boolean mIsValid;
    TextView mCourseName;
    TextView mCourseTime;
    TextView mCourseAddress;
    TextView mCourseSignUpTime;
    TextView mPersonNumber;
    TextView mLeftNumber;
    TextView mScheduleRemark;
    TextView mBookCourse;

    public CourseDetailFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        // The bundle must hold this key; otherwise the item is null and initViews fails on its
        // first getter call.
        mCourseItemBean = (CourseItemBean) getArguments().getSerializable(COURSE_DETAIL);
        // A missing flag reads as false, which leaves the booking button disabled.
        mIsValid = getArguments().getBoolean(IS_VALID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls in onResume and onPause use the same page name, so each visible
        // span of this page is reported as one page.
        MobclickAgent.onPageStart("课程详情页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程详情页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the presenter is attached before uiAction runs, it holds this view from the
        // moment the widgets are filled.
        presenter.attachView(this);
        uiAction();
    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        if (mToolBarManager != null) {
            mToolBarManager
                    .init()
                    .setTitle(R.string.course_detail);
        }
        // The flag sets both the enabled state and the colour; the click listener below is
        // attached only if the button ends up enabled.
        if (mIsValid) {
            mBookCourse.setEnabled(true);
            mBookCourse.setBackgroundColor(getResources().getColor(R.color.app_color));
        } else {
            mBookCourse.setEnabled(false);
            mBookCourse.setBackgroundColor(getResources().getColor(R.color.abolish_text_color));
        }
        float textSize = SettingFragmentV2.getTextSize4TextView(mActivity);
        mScheduleRemark.setTextSize(textSize);
        // The remark is rendered as HTML; a null or empty remark leaves the layout's own text in
        // place.
        String context = mCourseItemBean.getCourseRemark();
        if (context != null && !context.isEmpty()) {
            mScheduleRemark.setText(Html.fromHtml(context));
        }
        mCourseName.setText(mCourseItemBean.getCourseName());
        mCourseTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(mCourseItemBean.getStartTime(), mCourseItemBean.getCloseTime()));
        mCourseAddress.setText(mCourseItemBean.getAddress());
        mCourseSignUpTime.setText(Helper_Date.Date_Transform_SlashDate_By_Two(mCourseItemBean.getEntryStartdate(), mCourseItemBean.getEntryEnddate()));
        // Concatenating with an empty string turns the count into text, so setText takes the
        // CharSequence overload.
        mPersonNumber.setText(mCourseItemBean.getCountNum() + "");
        mLeftNumber.setText(mCourseItemBean.getRestNum());
        if (mBookCourse.isEnabled()) {
            // The booking screen receives the same course item; a disabled button gets no listener
            // at all.
            mBookCourse.setOnClickListener(view -> new CourseBookingFragment.Builder(mActivity, mCourseItemBean).display());
        }
    }

    private void setOnInteractListener() {

    }

    @Override
    public void updateCourseDetail(CourseDetailBean item) {

    }

    /**
     * For example, new Builder(context, item, true).create() yields a fragment whose arguments
     * hold item under COURSE_DETAIL and true under IS_VALID.
     */
    public static class Builder extends ClubHouseBookingFragmentBuilder<CourseDetailFragment> {
        private final CourseItemBean mCourseItemBean;
        private final boolean mIsValid;

        public Builder(Context context, CourseItemBean item, boolean isValid) {
            super(context);
            mCourseItemBean = item;
            mIsValid = isValid;
        }

        @Override
        public CourseDetailFragment create() {
            CourseDetailFragment fragment = new CourseDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(COURSE_DETAIL, mCourseItemBean);
            bundle.putBoolean(IS_VALID, mIsValid);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
