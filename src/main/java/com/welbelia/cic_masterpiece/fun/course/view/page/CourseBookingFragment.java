/*
 * Shows one course's details and an editable list of attendee rows, each with a name and a phone
 * number. The user can add rows, switch into a delete mode to remove rows, and submit the list to
 * the presenter as JSON; the booking result then decides which message is shown. The course bean
 * is put into the fragment arguments by Builder, read back in onAttach, and shown once the views
 * are bound in onViewCreated. The fragment and its adapter share one ArrayList of PersonInfo: the
 * adapter's text watchers write into its entries, its delete clicks remove entries, and submit
 * reads it back.
 */
package com.welbelia.cic_masterpiece.fun.course.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingActivity;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingBaseFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.course.model.bean.CourseItemBean;
import com.welbelia.cic_masterpiece.fun.course.model.bean.PersonInfo;
import com.welbelia.cic_masterpiece.fun.course.presenter.CourseBookPresenter;
import com.welbelia.cic_masterpiece.fun.course.view.inter.CourseBookView;
import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.welbelia.utils.resource.Toast;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CourseBookingFragment extends ClubHouseBookingBaseFragment<CourseBookingFragment, CourseBookPresenter>
        implements CourseBookView {

    public static final String PAGE_TAG = CourseBookingFragment.class.getSimpleName();
    /**
     * Bundle key that Builder.create writes the course bean under and initArgs reads it back from.
     */
    private static final String COURSE_DETAIL = "course_detail";

    /**
     * Package-private so the ViewBinder can assign them. They stay null until onCreateView binds
     * them and are null again after unbind.
     */
    TextView mCourseName;
    TextView mCourseTime;
    TextView mCourseAddress;
    TextView mLeftNumber;
    RecyclerView mRecyclerView;
    TextView mAddPerson;
    TextView mComplete;
    TextView mDelete;
    TextView mSubmit;

    private CourseAddPersonAdapter mCourseAddPersonAdapter;
    /**
     * The adapter is given this same instance, so every row edit or removal made there shows up
     * here. A row is removed only while more than one exists, so after updateRcy the list never
     * becomes empty through the UI.
     */
    private ArrayList<PersonInfo> mPersonInfos = new ArrayList<>();
    CourseItemBean mCourseItemBean;

    @Override
    public CourseBookPresenter createPresenter() {
        return new CourseBookPresenter();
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
        // getArguments is non-null only when the fragment was built through Builder.create. The
        // stored value must be a CourseItemBean or this cast fails.
        mCourseItemBean = (CourseItemBean) getArguments().getSerializable(COURSE_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_booking, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before the listeners are set, so the submit handler always has
        // a view to report back to.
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
                    .setTitle(R.string.course_booking);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setNestedScrollingEnabled(false);
        mCourseName.setText(mCourseItemBean.getCourseName());
        // The helper turns the start and close times into one display string.
        mCourseTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(mCourseItemBean.getStartTime(), mCourseItemBean.getCloseTime()));
        mCourseAddress.setText(mCourseItemBean.getAddress());
        // getRestNum is shown as text here. The submit handler later parses the same string as a
        // long.
        mLeftNumber.setText(mCourseItemBean.getRestNum());
        updateRcy();
    }

    private void updateRcy() {
        // Seeds one blank entry so the list starts with one row to fill in.
        PersonInfo lPersonInfo = new PersonInfo();
        mPersonInfos.add(lPersonInfo);
        mCourseAddPersonAdapter = new CourseAddPersonAdapter(mActivity, mPersonInfos, false, new CourseAddPersonAdapter.OnDeleteClick() {
            @Override
            public void onDelete(int position) {
                // The adapter has already removed the entry from this shared list before calling
                // back. Once one row is left, delete mode is switched off so the last row cannot
                // be removed. Complete and Submit keep their state until Complete is tapped.
                if (mPersonInfos.size() == 1) {
                    mCourseAddPersonAdapter.setIfDelete(false);
                }
                if (mCourseAddPersonAdapter != null) {
                    mCourseAddPersonAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(mCourseAddPersonAdapter);
    }

    private void setOnInteractListener() {
        mAddPerson.setOnClickListener(view -> {
            PersonInfo lPersonInfo = new PersonInfo();
            mPersonInfos.add(lPersonInfo);
            // The Delete button is revealed only outside delete mode, that is while Complete is
            // hidden.
            if (mComplete.getVisibility() != View.VISIBLE) {
                mDelete.setVisibility(View.VISIBLE);
            }
            mCourseAddPersonAdapter.notifyDataSetChanged();
        });
        mDelete.setOnClickListener(view -> {
            // Enters delete mode: Complete replaces Delete and Submit is disabled and greyed. The
            // rows switch to delete mode only when there is more than one; with a single row, only
            // the buttons change.
            mComplete.setVisibility(View.VISIBLE);
            if (mPersonInfos.size() != 1) {
                mCourseAddPersonAdapter.setIfDelete(true);
                mCourseAddPersonAdapter.notifyDataSetChanged();
            }
            mDelete.setVisibility(View.GONE);
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundColor(getResources().getColor(R.color.abolish_text_color));
        });
        mComplete.setOnClickListener(view -> {
            // Leaves delete mode, restores the Delete button and re-enables Submit with the app
            // colour.
            mCourseAddPersonAdapter.setIfDelete(false);
            mCourseAddPersonAdapter.notifyDataSetChanged();
            mDelete.setVisibility(View.VISIBLE);
            mComplete.setVisibility(View.GONE);
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundColor(getResources().getColor(R.color.app_color));
        });
        mSubmit.setOnClickListener(view -> {
            // getUserInfoList calls back at once on this thread, passing the shared list.
            mCourseAddPersonAdapter.getUserInfoList(new CourseAddPersonAdapter.OnPersonInfoCallBack() {
                @Override
                public void OnReturnPersonLits(ArrayList<PersonInfo> personInfos) {
                    // Checks against the full list.
                    // Long.parseLong throws if the rest number is not numeric.
                    if (personInfos.size() > Long.parseLong(mCourseItemBean.getRestNum())) {
                        Toast.Short(mActivity, R.string.left_number_invalid);
                        return;
                    }
                    // Stays false only if the list is empty, which skips booking. Example: rest
                    // "3" with rows [A/123, B/""] passes 2 > 3, then row B's empty tel shows the
                    // incomplete-info toast and stops.
                    boolean lIfComplete = false;
                    for (int i = 0; i < personInfos.size(); i++) {
                        if (TextUtils.isEmpty(personInfos.get(i).getName())) {
                            Toast.Short(mActivity, R.string.please_complete_person_info );
                            return;
                        }
                        if (TextUtils.isEmpty(personInfos.get(i).getTel())) {
                            Toast.Short(mActivity, R.string.please_complete_person_info );
                            return;
                        }
                        lIfComplete = true;
                    }
                    if (lIfComplete) {
                        // Gson writes the whole list as a JSON array, which is sent with the
                        // course id.
                        Gson gson = new Gson();
                        String json = gson.toJson(personInfos);
                        presenter.BookCourse(mActivity, mCourseItemBean.getCourseId(), json);
                    }

                }
            });

        });
    }

    @Override
    public void updateCourseDetail(ResultDataBean data) {
        // Result type 1 is success, 2 shows the left-number message, 3 shows the maximum-reached
        // message, and any other value shows a generic failure.
        int result = data.getResultType();
        switch (result) {
            case 1:
                Toast.Short(mActivity, R.string.book_success);
                // On success, opens the course page and finishes the hosting activity.
                ClubHouseBookingActivity.startClubHouseBookingCoursePage(mActivity);
                mActivity.finish();
                break;
            case 2:
                Toast.Short(mActivity, R.string.left_number_invalid);
                break;
            case 3:
                Toast.Short(mActivity, R.string.course_you_have_reached_the_maximum_number);
                break;
            default:
                Toast.Short(mActivity, R.string.book_fail);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPauseEnd pair up only when both are given the same page name string.
        MobclickAgent.onPageStart("课程预定页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程预定页");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Builds the fragment with the course bean already in its arguments, which onAttach depends
     * on.
     */
    public static class Builder extends ClubHouseBookingFragmentBuilder<CourseBookingFragment> {
        private final CourseItemBean mCourseItemBean;

        public Builder(Context context, CourseItemBean courseItemBean) {
            super(context);
            mCourseItemBean = courseItemBean;
        }

        @Override
        public CourseBookingFragment create() {
            CourseBookingFragment lCourseBookingFragment = new CourseBookingFragment();
            Bundle lArgs = new Bundle();
            lArgs.putSerializable(COURSE_DETAIL, mCourseItemBean);
            lCourseBookingFragment.setArguments(lArgs);
            return lCourseBookingFragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    /**
     * Renders one editable row per PersonInfo. In delete mode each row becomes a tap-to-remove
     * target.
     */
    public static class CourseAddPersonAdapter extends RecyclerView.Adapter {

        ArrayList<PersonInfo> mPersonInfos = new ArrayList<>();
        Context mContext;
        boolean mIsDelete;
        OnDeleteClick mOnDeleteClick;
        OnPersonInfoCallBack mOnPersonInfoCallBack;

        public CourseAddPersonAdapter(Context context, ArrayList<PersonInfo> personInfos, boolean isDelete, OnDeleteClick onDeleteClick) {
            mContext = context;
            // The caller's list replaces the initial empty one, so the adapter and the fragment
            // edit the same list.
            mPersonInfos = personInfos;
            mIsDelete = isDelete;
            mOnDeleteClick = onDeleteClick;
        }

        public void setIfDelete(boolean isDelete) {
            mIsDelete = isDelete;
        }

        public void getUserInfoList(OnPersonInfoCallBack onPersonInfoCallBack) {
            mOnPersonInfoCallBack = onPersonInfoCallBack;
            // Stores the callback, then invokes it right away with the live list rather than a
            // copy.
            mOnPersonInfoCallBack.OnReturnPersonLits(mPersonInfos);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CourseAddPersonHolder.newHolder(parent, mContext);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CourseAddPersonHolder lHolder = (CourseAddPersonHolder) holder;
            final PersonInfo lPersonInfo = mPersonInfos.get(position);
            // Marks the holder as not recyclable, so the view pool does not hand it to another
            // row.
            lHolder.setIsRecyclable(false);
            lHolder.mPersonName.setText(lPersonInfo.getName());
            lHolder.mPersonNumber.setText(lPersonInfo.getTel());

            // Delete mode changes the row icon and makes the whole row a remove target.
            if (mIsDelete) {
                lHolder.mPersonIcon.setBackgroundResource(R.mipmap.booking_class_book_apply_input_ic2);
                lHolder.mPersonInfo.setOnClickListener(view -> {
                    if (mPersonInfos.size() != 1) {
                        // position is the value captured at bind time. onDelete triggers
                        // notifyDataSetChanged, which rebinds every row with current positions. A
                        // tap is ignored while only one row exists.
                        mPersonInfos.remove(position);
                        if (mOnDeleteClick != null) {
                            mOnDeleteClick.onDelete(position);
                        }
                    }
                });
            } else {
                lHolder.mPersonIcon.setBackgroundResource(R.mipmap.booking_class_book_apply_input_ic1);
                // Clears any remove listener set by an earlier delete-mode bind.
                lHolder.mPersonInfo.setOnClickListener(null);
            }

            lHolder.mPersonName.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When CommonUtil.isEmojiCharacter accepts the character just before the
                    // cursor, that character is deleted. For example, with the cursor at 4,
                    // s.charAt(3) is checked and range 3 to 4 removed. The deletion fires this
                    // watcher again before the name is stored.
                    int lSelectionStart = lHolder.mPersonName.getSelectionStart();
                    if (lSelectionStart - 1 >= 0 && CommonUtil.isEmojiCharacter(s.charAt(lSelectionStart - 1))) {
                        lHolder.mPersonName.getText().delete(lSelectionStart - 1, lSelectionStart);
                    }
                    // Stores the field text straight into the bound PersonInfo, which submit later
                    // validates.
                    lPersonInfo.setName(lHolder.mPersonName.getText().toString());
                }
            });

            lHolder.mPersonNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same write-back for the phone field, with no character filtering.
                    lPersonInfo.setTel(lHolder.mPersonNumber.getText().toString());
                }
            });


        }

        @Override
        public int getItemCount() {
            // Displays every entry in the list, so each one can be filled in before submit.
            return mPersonInfos.size();
        }

        public interface OnDeleteClick {
            void onDelete(int position);
        }

        public interface OnPersonInfoCallBack {
            void OnReturnPersonLits(ArrayList<PersonInfo> personInfos);
        }

        /**
         * Looks up the row container, icon and two input fields once, when the holder is created.
         */
        private static class CourseAddPersonHolder extends RecyclerView.ViewHolder {
            LinearLayout mPersonInfo;
            TextView mPersonIcon;
            EditText mPersonName;
            EditText mPersonNumber;

            public CourseAddPersonHolder(Context context, View itemView) {
                super(itemView);
                mPersonInfo = (LinearLayout) itemView.findViewById(R.id.person_info);
                mPersonIcon = (TextView) itemView.findViewById(R.id.person_info_icon);
                mPersonName = (EditText) itemView.findViewById(R.id.person_name);
                mPersonNumber = (EditText) itemView.findViewById(R.id.person_number);
            }

            private static CourseAddPersonHolder newHolder(ViewGroup parent, Context context) {
                // Inflates without attaching, since the RecyclerView adds the row itself.
                View view = LayoutInflater.from(context).inflate(R.layout.item_person_info_list, parent, false);
                return new CourseAddPersonHolder(context, view);
            }
        }
    }
}
