/*
 * Shows the booking page for one clubhouse facility, where the user picks a date, then time
 * buckets from a list, then books. The facility arrives as a serializable argument under
 * FACILITY_DETAIL, which Builder.create writes and createPresenter reads. initViews then uses it
 * for the toolbar title and hands it to the presenter to set up the date picker. The presenter
 * drives the screen through the ClubHouseBookingView callbacks below. Most of them switch
 * mViewAnimator between its panels: 0 for loading, 1 for the time list, 2 for the calendar, 3 for
 * a message and 4 for empty. initViews dereferences lClubhouseFacility, which only createPresenter
 * assigns, so the presenter must exist before onViewCreated runs.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordActivity;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingBaseFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingFragmentBuilder;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.welbelia.cic_masterpiece.pub.utils.ServerUtil;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseBookingPresenter;
import com.welbelia.clubhousebookingmodule.view.adapter.ClubhouseTimeBucketsAdapter;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseBookingView;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 说明：会所预订
 */
public class ClubHouseBookingFragment extends ClubHouseBookingBaseFragment<ClubHouseBookingView,
        ClubHouseBookingPresenter> implements ClubHouseBookingView {
    /**
     * Returned by Builder.getPageTag; it is the class's simple name.
     */
    public static final String PAGE_TAG = ClubHouseBookingFragment.class.getSimpleName();

    /**
     * Bundle key shared by Builder.create, which writes the facility, and createPresenter, which
     * reads it back.
     */
    public static final String FACILITY_DETAIL = "facility_detail";

    /**
     * These view fields are package-private so the ViewBinder can assign them in onCreateView;
     * they are null again after unbind.
     */
    RelativeLayout mDateSelection;
    RelativeLayout mTimeSelection;
    TextView mSelectedDate;
    TextView mSelectedTime;
    ListView mTimebucketListView;
    ViewAnimator mViewAnimator;
    TextView mMsgTv;
    RelativeLayout mDatePickerLayout;
    DatePicker mDatePicker;
    TextView mBookingTip;
    //btn
    Button mBook;
    /**
     * The facility-detail, booking-record and contact controls are a RelativeLayout and TextViews,
     * not Buttons; they act as buttons only through the listeners set in setOnInteractListener.
     */
    RelativeLayout mFacilityDetail;
    TextView mBookingRecord;
    TextView mContact;
    //btn

    private ClubHouseBookingPresenter clubHouseBookingPresenter;
    /**
     * Is null if the arguments lack FACILITY_DETAIL. showOpenTimeRemarkDialog checks for this, but
     * initViews and the click listeners do not.
     */
    private ChbFacilityBean lClubhouseFacility;
    private GetSettingInfoPresenter mGetSettingInfoPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPageStart and onPageEnd take the same page name string, so the two must stay
        // identical.
        MobclickAgent.onPageStart("会所预定设施预定页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("会所预定设施预定页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment's container adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.clubhouse_fragment_booking_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public ClubHouseBookingPresenter createPresenter() {
        // getArguments is only filled when the fragment comes from Builder.create; a fragment
        // built any other way has no bundle here.
        Bundle bundle = getArguments();
        lClubhouseFacility = (ChbFacilityBean) bundle.getSerializable(FACILITY_DETAIL);
        clubHouseBookingPresenter = new ClubHouseBookingPresenter();
        return clubHouseBookingPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();

        mGetSettingInfoPresenter = new GetSettingInfoPresenter();
        // Attached here and detached in onDestroyView, so callClubPhone only works while the view
        // exists.
        mGetSettingInfoPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGetSettingInfoPresenter.detachView(false);
    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        if (null != mToolBarManager)
            mToolBarManager.init().setTitle(lClubhouseFacility.getFacilityName());
        // The list adapter is created before the presenter calls run because updateTimeBucket,
        // showCalendar and the date listener all use mTimebucketAdapter.
        initTimebucketList();
        presenter.initDatePicker(lClubhouseFacility);//init datepicker
        presenter.showView();
    }

    /**
     * Switches to the calendar panel and empties the bucket list. It then clears the presenter's
     * selected positions and asks it to refresh the selected-bucket text, so no earlier choice
     * survives.
     */
    private void showCalendar() {
        mViewAnimator.setDisplayedChild(2);
        mTimebucketAdapter.clear();
        presenter.clearSelectedPositions();
        presenter.updateSelectedBucket();
    }


    private ClubhouseTimeBucketsAdapter mTimebucketAdapter;

    private void initTimebucketList() {
        // The adapter is given the presenter so the rows are built from the presenter's bucket
        // data.
        mTimebucketAdapter = new ClubhouseTimeBucketsAdapter(mActivity
                , presenter);
        mTimebucketListView.setAdapter(mTimebucketAdapter);
        mTimebucketListView.setOnItemClickListener(mItemClickListener);
    }


    private AdapterView.OnItemClickListener mItemClickListener =
            (parent, view, position, id) -> {
                // Reads the row's checkbox state at the moment of the click and passes it to the
                // presenter with the position; the presenter decides the new selection.
                CheckBox seletedCB = (CheckBox) view.findViewById(R.id.timebucketTv_chb_item_time_bucket);
                presenter.dealWithTimeBucket(position, seletedCB.isChecked());
            };

    @Override
    public void bookSuccess() {
        mSelectedTime.setText("");
        mViewAnimator.setDisplayedChild(2);
        presenter.caculateDate();
        Toast.Short(mActivity, R.string.club_The_booking_record_is_saved_to_Calendar);
        BookingRecordActivity.startRecordList(getActivity(), 1);
    }

    @Override
    public void updateBookTips(String tips, String mCurrentSelectedDate) {
        // The tips text is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        mBookingTip.setText(Html.fromHtml(tips));
        mSelectedDate.setText(mCurrentSelectedDate);
    }

    @Override
    public void setDatePickerMinDate(long minDateMills) {
        mDatePicker.setMinDate(minDateMills);
    }

    @Override
    public void setDatePickerMaxDate(long maxDateMills) {
        mDatePicker.setMaxDate(maxDateMills);
    }

    @Override
    public void updateTimeBucket() {
        mViewAnimator.setDisplayedChild(1);
        mTimebucketAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectDate(String selectDate) {
        mSelectedDate.setText(selectDate);
    }

    @Override
    public void returnDateForDatePicker(int mYear, int mMonth, int mDay) {
        mDatePicker.init(mYear, mMonth, mDay, mDateChangedListener);
    }

    /**
     * When the date changes, the shown time and the bucket list are cleared so buckets chosen for
     * the old date are not kept for the new one.
     */
    private DatePicker.OnDateChangedListener mDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
            presenter.getDayOfWeekByDate(year, monthOfYear, dayOfMonth);
            mSelectedTime.setText("");
            mTimebucketAdapter.clear();
        }
    };

    @Override
    public void showDateView() {
        showCalendar();
    }

    @Override
    public void updateSelectedUi(String mDetailSelectedTime) {
        mSelectedTime.setText(mDetailSelectedTime);
    }


    /**
     * Every listener except the one on mBook is debounced; the book button uses a plain listener,
     * so each tap calls bookFacility.
     */
    private void setOnInteractListener() {

        mFacilityDetail.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();//Log
                new ClubHouseBookingDetailFragment.Builder(mActivity, lClubhouseFacility.getFacilityId())
                        .display();
            }
        });


        mDateSelection.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();//Log
                showCalendar();
                presenter.setDateOrTimeVisible(true);
            }
        });

        mTimeSelection.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();//Log
                clubHouseBookingPresenter.GetAvailableSessionsByDate();
            }
        });

        mBookingRecord.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();//Log
                BookingRecordActivity.startRecordList(getActivity(), 1);
            }
        });


        mContact.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();//Log
                // Dials the fixed ServerUtil.CLUB_CONTACT number, while callClubPhone fetches the
                // number from setting info instead.
                CommonUtil.showCallDialog(mActivity, ServerUtil.CLUB_CONTACT);
            }
        });

        mBook.setOnClickListener(view -> presenter.bookFacility(mActivity));
    }


    /**
     * Requests setting info and, on success, shows a call dialog with the club phone. Failure does
     * nothing. It needs onViewCreated to have created mGetSettingInfoPresenter.
     */
    public void callClubPhone() {
        mGetSettingInfoPresenter.setGetSettingInfoListener(new GetSettingInfoPresenter
                .GetSettingInfoListener() {
            @Override
            public void getSucc(SettingInfo setInfo) {
                CommonUtil.showCallDialog(mActivity, setInfo.getClubPhone());
            }

            @Override
            public void getFail() {

            }
        }).reqSettingInfo();
    }


    @Override
    public void showLoadingTimeListUi() {
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showEmptyTimeListUi() {
        mViewAnimator.setDisplayedChild(4);
    }

    @Override
    public void showEmptyTimeSlotUi() {
        mViewAnimator.setDisplayedChild(4);
    }

    @Override
    public void showOpenTimeRemarkDialog() {
        // Does nothing without a facility. Otherwise the open-time remark is shown both in the
        // message panel (3) and in a dialog with a confirm button.
        ChbFacilityBean clubHouseFacility = lClubhouseFacility;
        if (null == clubHouseFacility) {
            return;
        }

        String msg = clubHouseFacility.getOpenTimeRemark();

        mViewAnimator.setDisplayedChild(3);
        mMsgTv.setText(msg);

        new AlertDialog.Builder(getActivity()).setMessage(lClubhouseFacility.getOpenTimeRemark())
                .setPositiveButton(R.string.util_text_confirm, null)
                .show();
    }

    @Override
    public void showBookSuccUi(ChbFacilityBean bean, ArrayList<AvailableBookSessionBean> selectedSessions) {
        bookSuccess();
    }

    @Override
    public boolean onBackPressed() {
        // The presenter's cache is cleared before the default back handling runs.
        presenter.clearCache();
        return super.onBackPressed();
    }

    /**
     * Carries the facility chosen by the caller into the new fragment's arguments under
     * FACILITY_DETAIL.
     */
    public static class Builder extends ClubHouseBookingFragmentBuilder<ClubHouseBookingFragment> {
        private final ChbFacilityBean mClubhouseFacility;

        public Builder(Context context, ChbFacilityBean clubhouseFacility) {
            super(context);
            mClubhouseFacility = clubhouseFacility;
        }

        @Override
        public ClubHouseBookingFragment create() {
            ClubHouseBookingFragment fragment = new ClubHouseBookingFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(FACILITY_DETAIL, mClubhouseFacility);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
