/*
 * Drives the clubhouse booking screen: the user picks a date, then one or more time buckets, then
 * books the facility. ClubHouseDetailPresenter loads the facility and reports loading, empty, fail
 * or loaded states. ClubHouseBookingPresenter owns the date range, selected buckets and the
 * booking call, and calls back into this fragment's view methods. CalendarEditionPresenter writes
 * booked sessions into the device calendar. Two ViewAnimators switch states by child index, so
 * each index used here must match the child order in the layout: the facility-detail animator and
 * the date/time panel animator.
 */
package com.welbelia.clubhousebookingmodule.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseBookingPresenter;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseDetailPresenter;
import com.welbelia.clubhousebookingmodule.view.adapter.ClubhouseTimeBucketsAdapter;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.view.inter.ChbFacilityDetailView;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseBookingView;
import com.welbelia.userDataTracker.presenter.ClubhouseGAPresenter;
import com.welbelia.utils.calendar.model.Helper_Calendar;
import com.welbelia.utils.calendar.presenter.CalendarEditionPresenter;
import com.welbelia.utils.calendar.view.inter.CalendarEditionView;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Acts as the view for three presenters at once: the base-class presenter through
 * ChbFacilityDetailView, ClubHouseBookingPresenter through ClubHouseBookingView, and
 * CalendarEditionPresenter through CalendarEditionView.
 */
public class ChbBookingFragment extends ChbBaseFragment<ChbFacilityDetailView, ClubHouseDetailPresenter> implements ClubHouseBookingView, ChbFacilityDetailView, CalendarEditionView {

    /**
     * Tag returned by Builder.getPageTag for this page.
     */
    public final static String PAGE_TAG = ChbBookingFragment.class.getSimpleName();

    /**
     * Bundle key for the facility ID; Builder.create writes it and createPresenter reads it.
     */
    public final static String ARG_FacilityId = "ARG_FacilityId";

    /**
     * Created only in createPresenter, so it is null until that has run; most handlers below call
     * it without a null check.
     */
    private ClubHouseBookingPresenter mClubHouseBookingPresenter;
    private CalendarEditionPresenter mCalendarEditionPresenter;

    /**
     * Rebuilt by each initTimebucketList call, and bound to the same booking presenter that
     * supplies its rows.
     */
    private ClubhouseTimeBucketsAdapter mTimebucketAdapter;
    LinearLayout mDateSelection;
    LinearLayout mTimeSelection;
    DatePicker mDatePicker;
    TextView mSelectedTime;
    TextView mSelectedDate;
    ImageView mChooseDateNextIv;
    ImageView mChooseTimeNextIv;
    TextView mSelectTimeNameTv;
    TextView mSelectDateNameTv;
    TextView mEmptyTv;
    ListView mTimebucketListView;

    //底部
    TextView mBookingTip;
    TextView mContact;
    TextView mBookingRecord;
    Button mBook;


    /**
     * Reads the row's checkbox rather than a stored flag, so the presenter receives whatever
     * checked state the row shows at the moment of the tap, together with the row position.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            CheckBox timebucketCb = (CheckBox) view.findViewById(R.id.timebucketTv_chb_item_time_bucket);
            boolean isChecked = timebucketCb.isChecked();
            mClubHouseBookingPresenter.dealWithTimeBucket(position,isChecked);
        }
    };


    /**
     * Builds the analytics presenter here, with the estate code from the module singleton, so that
     * later click and success handlers can send events; onDetach detaches it.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        dataAction();
        //Ga相关
        String estateCode = ClubHouseMvpModule.getInstance().getEstate().getEstateCode();
        mClubhouseGAPresenter = new ClubhouseGAPresenter(estateCode);
        mClubhouseGAPresenter.attachView(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name passed to onPageStart must equal the one passed to onPageEnd in onPause,
        // or the two calls do not pair up as one page visit.
        MobclickAgent.onPageStart("CHB预订页面(选择日期和时段)");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CHB预订页面(选择日期和时段)");
        MobclickAgent.onPause(getActivity());
    }

    private ClubhouseGAPresenter mClubhouseGAPresenter;


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with attachView in onAttach.
        mClubhouseGAPresenter.detachView(false);
    }

    private void dataAction() {
        initArgs();
    }

    /**
     * Converts the string argument to a long, so a missing or non-numeric ARG_FacilityId makes
     * Long.parseLong throw. Both helper presenters are also created here, so this must run before
     * onViewCreated attaches them.
     */
    @Override
    public ClubHouseDetailPresenter createPresenter() {
        String facilityId = getArguments().getString(ARG_FacilityId);
        long id = Long.parseLong(facilityId);
        mClubHouseBookingPresenter = new ClubHouseBookingPresenter();
        mCalendarEditionPresenter = new CalendarEditionPresenter();
        return new ClubHouseDetailPresenter(id);

    }


    View mFacilityDetail;

    ViewAnimator mDetailViewAnimator;
    TextView mEmptyDetailTv;
    TextView mFailDetailTv;

    ViewAnimator mViewAnimator;
    TextView mMsgTv;


    /**
     * Only looks up views; no listeners are set until onViewCreated calls uiAction.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chb_fragment_booking_operation, container, false);

        mDetailViewAnimator = (ViewAnimator) rootView.findViewById(R.id.detailViewAnimator_chb_fragment_booking_operation);
        mEmptyDetailTv = (TextView) rootView.findViewById(R.id.emptyDetailTv_chb_fragment_booking_operation);
        mFailDetailTv = (TextView) rootView.findViewById(R.id.failDetailTv_chb_fragment_booking_operation);
        mViewAnimator = (ViewAnimator) rootView.findViewById(R.id.ViewAnimator_chb_fragment_booking_operation);
        mDateSelection = (LinearLayout) rootView.findViewById(R.id.rly_date_selection);
        mTimeSelection = (LinearLayout) rootView.findViewById(R.id.rly_time_selection);
        mSelectTimeNameTv = (TextView) rootView.findViewById(R.id.select_time_name_tv_chb_fragment_booking_operation);
        mSelectDateNameTv = (TextView) rootView.findViewById(R.id.select_date_name_tv_chb_fragment_booking_operation);
        mSelectedDate = (TextView) rootView.findViewById(R.id.tv_select_date_chb_fragment_booking_operation);
        mSelectedTime = (TextView) rootView.findViewById(R.id.tv_select_time_chb_fragment_booking_operation);
        mChooseDateNextIv = (ImageView) rootView.findViewById(R.id.choose_date_next_iv_chb_fragment_booking_operation);
        mChooseTimeNextIv = (ImageView) rootView.findViewById(R.id.choose_time_next_iv_chb_fragment_booking_operation);
        mTimebucketListView = (ListView) rootView.findViewById(R.id.timebucker_list);
        mDatePicker = (DatePicker) rootView.findViewById(R.id.date_picker);
        mBookingTip = (TextView) rootView.findViewById(R.id.booking_tips);
        mFacilityDetail = rootView.findViewById(R.id.btn_facility_detail);
        mBookingRecord = (TextView) rootView.findViewById(R.id.btn_booking_record);
        mContact = (TextView) rootView.findViewById(R.id.btn_contact_us);
        mBook = (Button) rootView.findViewById(R.id.btn_book);
        mMsgTv = (TextView) rootView.findViewById(R.id.msgTv_clubhouse_fragment_booking_detail);
        mEmptyTv = (TextView) rootView.findViewById(R.id.emptyTv_clubhouse_fragment_booking_detail);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. Listeners and the adapter are set up first, then the booking and
        // calendar presenters are attached. The facility load starts last, because its callback
        // showChbFacilityDetailUi uses all of them.
        uiAction();
        mClubHouseBookingPresenter.attachView(this);
        mCalendarEditionPresenter.attachView(this);
        mCalendarEditionPresenter.init();
        presenter.updateFacilityDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops callbacks from the booking presenter once the views it would update are gone.
        mClubHouseBookingPresenter.detachView(false);

    }

    void uiAction() {
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    /**
     * Builds the list adapter early so that showCalendar and updateTimeBucket have an adapter
     * before any data arrives; showChbFacilityDetailUi rebuilds it later.
     */
    private void initViews() {
        initTimebucketList();
    }

    /**
     * Looks up the platform's internal "month" spinner by resource name and styles the first child
     * as its text field. It returns early when that child is missing.
     */
    private void setDatePickerTextSize(final DatePicker datePicker) {
        int monthId = Resources.getSystem().getIdentifier("month", "id", "android");
        ViewGroup monthPicker = (ViewGroup) datePicker.findViewById(monthId);
        EditText monthInput = (EditText) monthPicker.getChildAt(0);
        if (monthInput == null) {
            return;
        }
        monthInput.setTextSize(SysRes.getDpDimen(getActivity(), 19));
        int selectColorId = Color.GREEN;
        monthInput.setTextColor(selectColorId);
    }

    private void setOnInteractListener() {

        // Shared by the empty and fail views of the detail animator, so a tap on either one
        // retries the facility load.
        OnDebouncedClickListener reloadClickListener = new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                presenter.updateFacilityDetail();
            }
        };
        mEmptyDetailTv.setOnClickListener(reloadClickListener);
        mFailDetailTv.setOnClickListener(reloadClickListener);

        mFacilityDetail.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                // The facility bean is only present after a successful load. Until then, the tap
                // does nothing.
                ChbFacilityBean chbFacilityBean = presenter.getChbFacilityBean();
                if (chbFacilityBean == null) {
                    return;
                }
                long facilityId = chbFacilityBean.getFacilityId();
                ChbDetailFragment.Builder builder = new ChbDetailFragment.Builder(getActivity(), facilityId, "BookPage");
                builder.display();
            }
        });

        mDateSelection.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                clickDate();
            }
        });

        // Highlights the time item, clears the date item, and asks the presenter for the sessions
        // on the chosen date. The presenter answers through showLoadingTimeListUi,
        // updateTimeBucket or showEmptyTimeListUi.
        mTimeSelection.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                setSelectItemViews(true);
                mClubHouseBookingPresenter.GetAvailableSessionsByDate();
            }
        });
        // The empty-time-list view also works as a retry for the session query.
        mEmptyTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                mClubHouseBookingPresenter.GetAvailableSessionsByDate();
            }
        });


        mBookingRecord.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                ChbRecordListFragment.Builder builder = new ChbRecordListFragment.Builder(getActivity(), false, "BookPage");
                builder.display();
            }
        });

        mContact.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();
                callClubPhone();
            }
        });


        mBook.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                super.showMethodPathInLogCat();

                // 根据模块配置控制功能是否可用
                ClubHouseMvpModule clubHouseMvpModule = ClubHouseMvpModule.getInstance();
                // The module-wide flag is checked before anything else. When it is off, the user
                // only sees a no-access message, and no tracking or booking happens.
                boolean enableCreatorPageReserveBtn = clubHouseMvpModule.isEnableCreatorPageReserveBtn();
                if (!enableCreatorPageReserveBtn) {
                    showInfo(R.string.util_Sorry_you_dont_have_access_to_this_function);
                    return;
                }

                ChbFacilityBean chbFacilityBean = presenter.getChbFacilityBean();
                if (chbFacilityBean != null) {
                    long facilityId = chbFacilityBean.getFacilityId();
                    String facilityName = chbFacilityBean.getFacilityName();
                    mClubhouseGAPresenter.sendClubhouseTracker_BookPage_ClickBook(String.valueOf(facilityId), facilityName);
                }

                // The booking presenter does the booking. On success it is expected to call back
                // bookSuccess and showBookSuccUi.
                mClubHouseBookingPresenter.bookFacility(getActivity());
            }
        });

    }

    /**
     * Switches back to calendar mode: it shows the date picker, clears any chosen buckets, then
     * tells the presenter that the date side is now active.
     */
    private void clickDate() {
        showCalendar();
        mClubHouseBookingPresenter.setDateOrTimeVisible(true);
    }

    /**
     * Runs once the facility has loaded. It sets the toolbar title, hands the facility to the
     * booking presenter so the date picker range can be derived, rebuilds the bucket list, lets
     * the presenter fill in the initial texts, and finally reveals the detail content.
     */
    @Override
    public void showChbFacilityDetailUi(final ChbFacilityBean chbFacilityBean) {

        ChbFacilityBean facilityBean = presenter.getChbFacilityBean();

        if (getToolBarManager() != null) {
            getToolBarManager().init().setTitle(facilityBean.getFacilityName());
        }

        mClubHouseBookingPresenter.initDatePicker(chbFacilityBean);

        // 初始化 TimeBucketList
        initTimebucketList();

        //初始化view中的数据
        mClubHouseBookingPresenter.showView();

        if (facilityBean != null) {
            long facilityId = facilityBean.getFacilityId();
            String facilityName = facilityBean.getFacilityName();
            mClubhouseGAPresenter.sendClubhouseTracker_BookPage_Enter(String.valueOf(facilityId), facilityName);
        }

        // Child 0 of the detail animator is the loaded content. Children 1, 2 and 3 are loading,
        // empty and fail, as used by the three methods below.
        mDetailViewAnimator.setDisplayedChild(0);
    }

    /**
     * Binds a fresh adapter to the booking presenter. Any earlier adapter and its rows are
     * dropped.
     */
    private void initTimebucketList() {
        mTimebucketAdapter = new ClubhouseTimeBucketsAdapter(getActivity(), mClubHouseBookingPresenter);
        mTimebucketListView.setAdapter(mTimebucketAdapter);
        mTimebucketListView.setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void showLoadingChbFacilityDetailUi() {
        mDetailViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyChbFacilityDetailUi() {
        mDetailViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailChbFacilityDetailUi() {
        mDetailViewAnimator.setDisplayedChild(3);
    }


    /**
     * Resets the date/time panel: it shows child 0, the calendar, clears the visible rows, then
     * clears the presenter's selected positions and refreshes the selected-bucket summary, so that
     * no bucket from the old date remains chosen.
     */
    private void showCalendar() {
        mViewAnimator.setDisplayedChild(0);
        setSelectItemViews(false);
        mTimebucketAdapter.clear();
        //清空选中时段
        mClubHouseBookingPresenter.clearSelectedPositions();
        mClubHouseBookingPresenter.updateSelectedBucket();
    }

    /**
     * Styles the two selector items as opposites. Passing true highlights the time item and dims
     * the date item; passing false does the reverse. Each item gets a text colour, a background
     * and an arrow icon.
     */
    private void setSelectItemViews(boolean shouldSelectTime) {
        boolean shouldSelectDate = !shouldSelectTime;

        int timeNameColor = getSelectedColor(shouldSelectTime);
        int timeColor = getSelectedColor(shouldSelectTime);
        int bg = getSelectedBgResId(shouldSelectTime);
        int icon = getSelectedIcon(shouldSelectTime);
        mTimeSelection.setBackgroundResource(bg);
        mSelectTimeNameTv.setTextColor(timeNameColor);
        mSelectedTime.setTextColor(timeColor);
        mChooseTimeNextIv.setImageResource(icon);

        int dateNameColor = getSelectedColor(shouldSelectDate);
        int dateColor = getSelectedColor(shouldSelectDate);
        int dateBg = getSelectedBgResId(shouldSelectDate);
        int dateIcon = getSelectedIcon(shouldSelectDate);
        mDateSelection.setBackgroundResource(dateBg);
        mSelectDateNameTv.setTextColor(dateNameColor);
        mSelectedDate.setTextColor(dateColor);
        mChooseDateNextIv.setImageResource(dateIcon);


    }

    /**
     * Returns the light colour for the highlighted item and the grey for the other. The parameter
     * means "highlight this item", not only the time item.
     */
    private int getSelectedColor(boolean shouldSelectTime) {
        int colorUnselect = Color.parseColor("#666666");
        int colorSelect = Color.parseColor("#FFFEFE");
        int color = shouldSelectTime ? colorSelect : colorUnselect;
        return color;
    }

    private int getSelectedIcon(boolean shouldSelectTime) {
        return shouldSelectTime ? R.drawable.facility_detail_booked_ic_next1 : R.drawable.facility_detail_booked_ic_next2;
    }

    private int getSelectedBgResId(boolean shouldSelectTime) {
        return shouldSelectTime ? R.drawable.chb_shape_booking_btn_bg_selected : R.drawable.chb_shape_booking_btn_bg_unselected;
    }


    /**
     * Clears the time text and hides the list. It then lets the presenter recompute its dates, and
     * returns the user to date selection through clickDate, so that a second booking starts from a
     * clean state.
     */
    @Override
    public void bookSuccess() {
        ChbFacilityBean chbFacilityBean = presenter.getChbFacilityBean();
        //埋点
        if (chbFacilityBean != null) {
            long facilityId = chbFacilityBean.getFacilityId();
            String facilityName = chbFacilityBean.getFacilityName();
            mClubhouseGAPresenter.sendClubhouseTracker_BookPage_ClickBooksuccess(String.valueOf(facilityId), facilityName);
        }
        mSelectedTime.setText("");
        mTimebucketListView.setVisibility(View.GONE);
        mClubHouseBookingPresenter.caculateDate();
        clickDate();

    }

    /**
     * Parses the input as a Joda DateTime and formats it as year/month/day. The "20:00" in the
     * pattern has no pattern letters, so it is copied as literal text and the time always prints
     * as 20:00, whatever the input time was.
     */
    public static String Date_Transform(String transform) {
        DateTime bookDate = new DateTime(transform);
        String pattern = "yyyy/MM/dd 20:00";
        return bookDate.toString(pattern);
    }

    @Override
    public void showEmptyTimeSlotUi() {
        // Child 4 of the panel animator is the empty state, the same child that
        // showEmptyTimeListUi uses.
        mViewAnimator.setDisplayedChild(4);
    }

    /**
     * Shows the facility's open-time remark in two places: inline, on panel child 3, and in a
     * confirm dialog. Without a loaded facility, nothing changes.
     */
    @Override
    public void showOpenTimeRemarkDialog() {
        ChbFacilityBean bean = presenter.getChbFacilityBean();
        if (bean == null) {
            return;
        }

        String openTimeRemark = bean.getOpenTimeRemark();
        mViewAnimator.setDisplayedChild(3);
        mMsgTv.setText(openTimeRemark);

        new AlertDialog.Builder(getActivity())
                .setMessage(bean.getOpenTimeRemark())
                .setPositiveButton(R.string.util_text_confirm, null)
                .show();
    }


    @Override
    public void setDatePickerMinDate(final long minDate) {
        mDatePicker.setMinDate(minDate);
    }

    @Override
    public void setDatePickerMaxDate(final long maxDate) {
        mDatePicker.setMaxDate(maxDate);
    }

    /**
     * The tips text is parsed as HTML, so the presenter may send markup. The selected-date label
     * is updated in the same call.
     */
    @Override
    public void updateBookTips(String bookTips, String selectedDate) {
        mBookingTip.setText(Html.fromHtml(bookTips));
        mSelectedDate.setText(selectedDate);
    }


    @Override
    public void showSelectDate(final String selectDate) {
        mSelectedDate.setText(selectDate);
    }

    /**
     * Sets the picker's date and attaches the change listener in one call. Until this runs, date
     * changes in the picker reach no listener.
     */
    @Override
    public void returnDateForDatePicker(final int year, final int monthOfYear, final int dayOfMonth) {
        mDatePicker.init(year, monthOfYear, dayOfMonth, mDateChangedListener);
    }

    /**
     * Any change of date makes earlier buckets invalid. The presenter recomputes the weekday for
     * the new date, the time text is cleared, and the visible rows are emptied.
     */
    private DatePicker.OnDateChangedListener mDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
            mClubHouseBookingPresenter.getDayOfWeekByDate(year, monthOfYear, dayOfMonth);
            mSelectedTime.setText("");
            if (mTimebucketAdapter != null) {
                mTimebucketAdapter.clear();
            }
        }
    };


    @Override
    public void showDateView() {
        showCalendar();
    }

    /**
     * Child 1 is the time list. The list is made visible again here because bookSuccess hides it.
     */
    @Override
    public void updateTimeBucket() {
        mViewAnimator.setDisplayedChild(1);
        mTimebucketListView.setVisibility(View.VISIBLE);
        mTimebucketAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingTimeListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showEmptyTimeListUi() {
        mViewAnimator.setDisplayedChild(4);
    }

    /**
     * Turns each booked session into one calendar event. The title is the prefix string followed
     * by the facility name. The start and close strings are parsed by Joda and written back out in
     * its default ISO form. All events are passed to the calendar presenter in a single batch, and
     * an empty list gives an empty batch.
     */
    @Override
    public void showBookSuccUi(ChbFacilityBean chbFacilityBean, ArrayList<AvailableBookSessionBean> bookSessionBeans) {

        ArrayList maps = new ArrayList<>();
        for (int i = 0; i < bookSessionBeans.size(); i++) {
            AvailableBookSessionBean abStartDateTime = bookSessionBeans.get(i);
            String sessionStartTime = abStartDateTime.getSessionStartTime();
            String sessionCloseTime = abStartDateTime.getSessionCloseTime();
            String title = getString(R.string.chb_calendar_event_title_substring) + chbFacilityBean.getFacilityName();

            DateTime sTime = new DateTime(sessionStartTime);
            String startTime = sTime.toString();

            DateTime cTime = new DateTime(sessionCloseTime);
            String closeTime = cTime.toString();

            maps.add(Helper_Calendar.createEvent4Hk(title, startTime, closeTime));
        }

        mCalendarEditionPresenter.startBatchInsertEvent(maps);

    }

    @Override
    public void updateSelectedUi(String selectedTv) {
        mSelectedTime.setText(selectedTv);
    }

    /**
     * Does nothing until the facility has loaded; after that it dials the facility's contact
     * number through the base class's callPhone.
     */
    public void callClubPhone() {
        ChbFacilityBean chbFacilityBean = presenter.getChbFacilityBean();
        if (chbFacilityBean == null) {
            return;
        }
        callPhone(chbFacilityBean.getContactTel());
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Results from the account chooser started in showChooseAccountUi come back here and are
     * forwarded to the calendar presenter, which continues the event insertion.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCalendarEditionPresenter.dealActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showOperationLoadingView() {
        showLoadingDialog(false);
    }

    @Override
    public void dismissOperationLoadingView() {
        dismissLoadingDialog();
    }


    @Override
    public void showOperationSuccView() {

    }

    /**
     * Closes the dialog opened by showOperationLoadingView. The error code is not used here.
     */
    @Override
    public void showOperationFailView(int errorCode) {
        dismissLoadingDialog();
    }

    @Override
    public void showChooseAccountUi(Intent chooseAccountIntent, int chooseAccountResultCode) {
        startActivityForResult(chooseAccountIntent, chooseAccountResultCode);
    }


    @Override
    public void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {

    }

    /**
     * Delegates to the host activity's private preferences, so a fragment that is not attached has
     * no activity to read from.
     */
    @Override
    public SharedPreferences getPreferences(int mode) {
        return getActivity().getPreferences(mode);
    }

    private void initArgs() {

    }

    ///////////////////////////////////////////////////////////////////////////
    //Builder
    ///////////////////////////////////////////////////////////////////////////
    public static class Builder extends ChbFragmentBuilder<ChbBookingFragment> implements Parcelable {

        /**
         * Kept as a string; it is parsed to a long only in createPresenter.
         */
        private final String mFacilityId;

        public Builder(Context context, String facilityId) {
            super(context);
            mFacilityId = facilityId;
        }

        @Override
        public ChbBookingFragment create() {
            ChbBookingFragment fragment = new ChbBookingFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_FacilityId, mFacilityId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The single field is written here and read back in the Parcel constructor, in the
            // same order.
            dest.writeString(this.mFacilityId);

        }

        protected Builder(Parcel in) {

            this.mFacilityId = in.readString();
        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

    }

}
