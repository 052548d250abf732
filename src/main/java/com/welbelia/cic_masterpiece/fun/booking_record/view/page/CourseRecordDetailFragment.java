/*
 * Shows one course booking record: its name, time span, address, HTML remark, how many booked
 * people have status 1, how many booked in total, and a list of those people. The record arrives
 * as a serializable argument packed by the nested Builder. onAttach reads it before onCreateView
 * binds the views with ButterKnife, and onViewCreated attaches the presenter and then fills every
 * view from that record. CoursePersonAdapter renders each booked person as a name, a phone number
 * and a coloured state label. onResume and onPause report page start and end to the Umeng
 * analytics agent.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.inter.CourseRecordDetailView;
import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.cic_masterpiece.fun.booking_record.model.CourseRecordDetailBean;
import com.welbelia.cic_masterpiece.fun.booking_record.model.PersonInfoBean;
import com.welbelia.cic_masterpiece.fun.booking_record.presenter.CourseRecordDetailPresenter;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordBaseFragment;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page.ClubHouseBookingDetailFragment;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 课程预定记录详情页
 *
 */
public class CourseRecordDetailFragment
        extends BookingRecordBaseFragment<CourseRecordDetailFragment, CourseRecordDetailPresenter>
        implements CourseRecordDetailView {
    /**
     * Returned by Builder.getPageTag as the tag for this page.
     */
    public static final    String PAGE_TAG      = CourseRecordDetailFragment.class.getSimpleName();
    /**
     * Bundle key shared by Builder.create, which writes the record, and initArgs, which reads it
     * back; both sides must use this same constant.
     */
    public static final String RECOREDLISTBEAN = "record_list_bean";
    /**
     * Package-private so the generated binder can assign these; they are null until
     * ButterKnife.bind runs and again after unbind.
     */
    TextView mCourseName;
    TextView mCourseTime;
    TextView mCourseAddress;
    TextView mSignUpSuccessNum;
    TextView mSignUpNum;
    TextView mScheduleRemark;
    RecyclerView mRecyclerView;

    /**
     * Set once in onAttach and read by initViews; every view on the page is filled from it.
     */
    private BookingRecordListBean mRecordListBean;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reading the arguments here makes the record available before onViewCreated calls
        // initViews, which dereferences it.
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "课程预定记录详情页"); //统计页面
        MobclickAgent.onResume( getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "课程预定记录详情页"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause( getActivity());
    }
    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        // Assumes the fragment was made through Builder.create; a fragment created without
        // arguments gets null from getArguments and fails here.
        mRecordListBean = (BookingRecordListBean) getArguments().getSerializable(RECOREDLISTBEAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout
        View view = inflater.inflate(R.layout.fragment_course_record_detail, container, false);
        // Must run before onViewCreated, because initViews writes straight into the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public CourseRecordDetailPresenter createPresenter() {
        return new CourseRecordDetailPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter
        presenter.attachView(this);
        // Runs after super.onViewCreated and attachView, so the base class's toolbar manager and
        // presenter are set up before the views are filled.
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
        // The toolbar manager comes from the base class and may be null, in which case the title
        // is left unchanged.
        if (mToolBarManager != null) {
            //设置标题内容
            mToolBarManager.init().setTitle(R.string.record_detail);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list takes no part in nested scrolling, so it moves with the page that contains it
        // and does not scroll on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mCourseName.setText(mRecordListBean.getCourseName());
        mCourseTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(mRecordListBean.getStartTime(),mRecordListBean.getCloseTime()));
        mCourseAddress.setText(mRecordListBean.getAddress());
        // Counts people whose status is 1. For example, statuses [1, 0, 1] give a success count of
        // 2 and a total of 3; the people list must be non-null here.
        int count = 0;
        for (PersonInfoBean bean : mRecordListBean.getCourseBookPeople()){
            if (bean.getStatus()==1){
                count++;
            }
        }
        // Concatenating with an empty string passes text to setText; a bare int would call
        // setText(int) and be treated as a string resource id.
        mSignUpSuccessNum.setText(count+"");
        mSignUpNum.setText(""+mRecordListBean.getCourseBookPeople().size());
        String remark = mRecordListBean.getCourseRemark();
        mScheduleRemark.setText(Html.fromHtml(remark));
        // The adapter gets the same list used for the counts, so the rows and the totals agree.
        mRecyclerView.setAdapter(new CoursePersonAdapter(mActivity,mRecordListBean.getCourseBookPeople()));
    }

    private void setOnInteractListener() {

    }

    @Override
    public void updateCourseDetail(ArrayList<CourseRecordDetailBean> bean) {

    }


    /**
     * Fragment Builder
     */
    static public class Builder extends BookingRecordFragmentBuilder<CourseRecordDetailFragment> {

        /**
         * Held until create packs it into the new fragment's arguments.
         */
        private final BookingRecordListBean mRecordListBean;
        public Builder(Context mContext ,BookingRecordListBean bean) {
            super(mContext);
            mRecordListBean = bean;
        }

        @Override
        public CourseRecordDetailFragment create() {
            CourseRecordDetailFragment fragment = new CourseRecordDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable(RECOREDLISTBEAN,mRecordListBean);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }


    /**
     * Rows are read from the list passed in, which is stored as given; the empty list it starts
     * with is replaced in the constructor.
     */
    public static class CoursePersonAdapter extends RecyclerView.Adapter {
        ArrayList<PersonInfoBean> mPersonInfos = new ArrayList<>();
        Context mContext;

        public CoursePersonAdapter(Context context, ArrayList<PersonInfoBean> lst) {
            this.mContext = context;
            mPersonInfos = lst;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CoursePersonHolder.newHolder(parent, mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position indexes the constructor's list directly, so it must lie within
            // getItemCount.
            PersonInfoBean bean = mPersonInfos.get(position);
            CoursePersonHolder holder1 = (CoursePersonHolder) holder;
            // Marks this holder as not recyclable, so RecyclerView does not put it back into its
            // pool for reuse.
            holder1.setIsRecyclable(false);
            holder1.mPersonName.setText(bean.getUserName());
            holder1.mPersonNumber.setText(bean.getTel());
            // Uses the same test as the success count: status 1 gets the success text and the app
            // colour, and any other value gets the cancelled text and the abolish colour.
            if (bean.getStatus()==1){
                holder1.mPersonState.setText(R.string.book_success);
                holder1.mPersonState.setTextColor(mContext.getResources().getColor(R.color.app_color));
            }else {
                holder1.mPersonState.setText(R.string.book_cancle);
                holder1.mPersonState.setTextColor(mContext.getResources().getColor(R.color.abolish_text_color));
            }
        }

        @Override
        public int getItemCount() {
            return mPersonInfos.size();
        }

        private static class CoursePersonHolder extends RecyclerView.ViewHolder {
            TextView mPersonName;
            TextView mPersonNumber;
            TextView mPersonState;
            public CoursePersonHolder(Context context,View parent) {
                super(parent);
                mPersonName = (TextView)parent.findViewById(R.id.person_name);
                mPersonNumber = (TextView)parent.findViewById(R.id.person_phone);
                mPersonState  = (TextView)parent.findViewById(R.id.person_state);
            }

            /**
             * Inflating with attachToRoot false gives the row the parent's layout params while
             * leaving RecyclerView to attach it.
             */
            private static CoursePersonHolder newHolder(ViewGroup parent, Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_person_list, parent, false);
                return new CoursePersonHolder(context,view);
            }

        }
    }

}
