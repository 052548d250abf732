/*
 * Shows one paged list of the user's booking records, either facility or course bookings depending
 * on the TAB_POSITION argument. It supports pull-to-refresh and load-more on scroll, and has an
 * empty state that offers a booking link. On attach it reads its arguments, builds the adapter and
 * a MultiPageHelper with a data callback and a UI callback, and requests the first page before the
 * view exists. The raw response goes through CommonServerResultHandler, is parsed with Gson and is
 * handed back to the helper. The UI callbacks given to the helper fill, extend or end the list, or
 * show the empty state, using the views set up in onViewCreated.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.cic_masterpiece.fun.booking_record.presenter.BookingRecordPresenter;
import com.welbelia.cic_masterpiece.fun.booking_record.view.adapter.BookingRecordAdapter;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordBaseFragment;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingActivity;
import com.welbelia.cic_masterpiece.fun.course.model.CourseServerInterface;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingServerInterface;
import com.welbelia.mainland.publibs.serverrequest.MultiPageHelper;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.captain_miao.recyclerviewutils.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BookingRecordListFragment extends BookingRecordBaseFragment {

    public final static String PAGE_TAG = BookingRecordListFragment.class.getSimpleName();
    private BookingRecordAdapter mAdapter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ArrayList<String> mDatas;
    LinearLayout mNOLoginLL;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    TextView mBookingTips;
    TextView mBookingOnline;
    /**
     * Record type from TAB_POSITION: FACILITY (1), or any other value, which is treated as course.
     * It selects the requester, the texts, the booking page and the toolbar title.
     */
    private int mRecordType;
    public final static String TAB_POSITION = "tab_position";

    public MultiPageHelper<BookingRecordListBean> mMultiPageHelper;
    int mArgs;
    /**
     * True hides the online booking button. It is read with getBoolean, so an absent key, as with
     * this class's own Builder, gives false.
     */
    private boolean mIsBook;
    public static final String ISENTERFROMBOOKINGFRAGMENT = "is_enter_from_booking_fragment";
    @Override
    public BookingRecordPresenter createPresenter() {
        return new BookingRecordPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initArgs();
        // The first request starts here, before onCreateView, so initArgs must already have built
        // the helper and the adapter.
        reqDatas();
    }

    private void initArgs() {
        Bundle bundle = getArguments();
        mRecordType = bundle.getInt(TAB_POSITION);
        mIsBook = bundle.getBoolean(ISENTERFROMBOOKINGFRAGMENT);
        // The helper must exist before reqDatas calls it, and the adapter before updateUI sets it
        // on the recycler.
        initRecordReqArgs();
        initBzsData();
    }

    private void reqDatas() {
        mMultiPageHelper.loadNextPage();
    }

    private void initBzsData() {
        BookingRecordAdapter.Listener myCollectionListener = new BookingRecordAdapter.Listener() {
            @Override
            public void itemClick(BookingRecordListBean bookingRecordBean) {

            }
        };
        mAdapter = new BookingRecordAdapter(mActivity, myCollectionListener,mRecordType);
        // Footer texts: the loading text now, and an empty no-more text that updateRv4LoadFirst
        // replaces only when a first page is full.
        mAdapter.setFooterLoadingShowStringResource(mActivity.getResources().getString(R.string.loading))
                .setFooterNoMoreDataShowStringResource("");
    }

    private void updateRecyclerView() {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("会所预定记录列表页"); //统计页面
        MobclickAgent.onResume(getActivity());  //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会所预定记录列表页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_record_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    void uiAction() {
        initUI();
        updateUI();
    }


    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // Only a standalone list sets the toolbar title; inside the pager of
        // BookingRecordFragment, the parent sets its own title.
        if (getParentFragment() == null) {
            int toolBarTitleRes;
            if (mRecordType == BookingRecordFragment.FACILITY){
                toolBarTitleRes = R.string.booking_record;
            }else {
                toolBarTitleRes = R.string.course_record;
            }
            getToolBarManager().setTitle(toolBarTitleRes);
        }
        // The layout manager must be set here, before setOnInteractListener casts it for the
        // scroll listener.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        if (mRecordType == BookingRecordFragment.FACILITY){
            mBookingTips.setText(R.string.no_booking_record);
            mBookingOnline.setText(R.string.booking_online);
        }else {
            mBookingTips.setText(R.string.no_course_record);
            mBookingOnline.setText(R.string.booking_course);
        }
        mBookingOnline.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the booking page that matches this list's type.
                if (mRecordType == BookingRecordFragment.FACILITY){
                    ClubHouseBookingActivity.startClubHouseBookingFacilityPage(mActivity);
                }else {
                    ClubHouseBookingActivity.startClubHouseBookingCoursePage(mActivity);
                }
            }
        });
        // When the entry flag is true, the booking button is hidden and the empty state shows only
        // the tip text.
        if (mIsBook){
            mBookingOnline.setVisibility(View.GONE);
        }

    }

    private void setOnInteractListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page one; the result comes back through onLoadFirst, which clears
                // and refills the list.
                mMultiPageHelper.reloadFirstPage();
            }
        });
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Asks the helper for the next page when scrolling reaches the end of the loaded rows.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                mMultiPageHelper.loadNextPage();
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    private void updateUI() {
        updateRecyclerView();
    }

    private void updateSpeUI1() {
    }

    private void showEmptyUI() {
        mNOLoginLL.setVisibility(View.VISIBLE);
    }
    private void initRecordReqArgs() {
        //数据回调
        MultiPageHelper.DataCallBack dataCallBack = new MultiPageHelper.DataCallBack<BookingRecordListBean>() {
            // Builds the request for a facility booking list or a course list, by record type,
            // from the logged-in user's id and token. With no logged-in user the exception is
            // printed and null is returned.
            @Override
            public MutiPageRequester setMutiPageRequester() {
                MutiPageRequester requester = null;
                UserLoginBean loginBean = null;
                try {
                    loginBean = AppConfiguration.getInstance().getUserLoginBean();
                } catch (UserNotLoginException e) {
                    e.printStackTrace();
                }
                if (loginBean != null) {
                    final String CLUBID = "A366121FF030D1DF";
                    if (mRecordType == BookingRecordFragment.FACILITY){
                        requester = ClubHouseBookingServerInterface.GetBookStatusList.newFirstInstance(loginBean.getUserId(), loginBean.getUserToken(), 2L, AppConfiguration.getInstance().getLanguageType(),CLUBID);
                    }else {
                        // The course request takes the user id as a long, so Long.parseLong throws
                        // if the stored id is not numeric.
                        requester = CourseServerInterface.GetBookedCourseList.newFirstInstance(Long.parseLong(loginBean.getUserId()),
                                loginBean.getUserToken(),2L,AppConfiguration.getInstance().getLanguageType());
                    }

                }
                return requester;
            }

            @Override
            public ServerOption setServerOption() {
                return null;
            }

            @Override
            public String getDtNowFromItem(BookingRecordListBean item) {
                return item.getCurrentTime();
            }

            // Returns null; the parsed list reaches the helper by another route:
            // handleServerResult, then parseResultData, then afterReceiveDataSucc.
            @Override
            public ArrayList<BookingRecordListBean> getDataFromString(String dataString) {
                handleServerResult(dataString);
                return null;
            }

            @Override
            public int setTimeOut() {
                return 5000;
            }

        };
        MultiPageHelper.UiCallBack uiCallback = new MultiPageHelper.UiCallBack<BookingRecordListBean>() {
            @Override
            public void showRreshUI() {

            }

            @Override
            public void onLoadFirst(ArrayList<BookingRecordListBean> loadFirstDatas) {
                updateRv4LoadFirst(loadFirstDatas);
            }

            @Override
            public void closeRefreshUi() {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadMore(ArrayList<BookingRecordListBean> moreDatas) {
                updateRv4More(moreDatas);
            }

            @Override
            public void onReachEnd() {
                updateRv4ReachEnd();
            }

            @Override
            public void onNoDatas() {
                // Only shows the empty state; the rows already in the adapter are left as they
                // are.
                showEmptyUI();
            }
        };
        mMultiPageHelper = new MultiPageHelper<>(mActivity, dataCallBack, uiCallback);
    }

    private void updateRv4LoadFirst(ArrayList<BookingRecordListBean> list) {
        mEndlessRecyclerOnScrollListener.restoreStatus();
        //根据获取数据条数判断是否还有更多数据
        boolean hasMoreDatas = list.size() >= 10;
        // Ten rows count as a full page. With 10 or more, more may follow, so the footer gets the
        // no-more text for later. With 7 there are no more, and the footer keeps the empty text
        // set in initBzsData.
        if (hasMoreDatas) {
            mAdapter.setFooterNoMoreDataShowStringResource(getString(R.string.no_more_data));
        }
        //设置是否还有更多数据显示
        mAdapter.setHasMoreDataAndFooter(hasMoreDatas, true);
        // Clearing before appending makes a refresh replace the old rows instead of adding to
        // them.
        mAdapter.clear();
        mAdapter.appendToList(list);
        updateRecyclerView();
        // Gives the scroll listener the item count of the fresh first page, footer included, after
        // restoreStatus reset it above.
        mEndlessRecyclerOnScrollListener.initFirstPage(mAdapter.getItemCount());
        // Hides the empty state that onNoDatas may have shown earlier.
        mNOLoginLL.setVisibility(View.GONE);
    }

    private void updateRv4ReachEnd() {
        mAdapter.setHasMoreDataAndFooter(false, true);
        // The last item is the footer, redrawn so it shows the no-more state.
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
    }

    private void updateRv4More(ArrayList<BookingRecordListBean> moreDatas) {
        mAdapter.setHasMoreDataAndFooter(true, true);
        mAdapter.appendToList(moreDatas);
        // The new rows go in before the footer, the last adapter item.
        int adapterLength = mAdapter.getItemCount() - 1 - moreDatas.size();
        // Example: 10 rows plus the footer make 11 items. Appending 10 gives 21, so adapterLength
        // is 21 - 1 - 10 = 10, and positions 10 to 19 are announced as inserted, with the footer
        // at 20.
        mAdapter.notifyItemRangeInserted(adapterLength, moreDatas.size());
    }

    /**
     * Runs the raw response through the shared result handler; only its success callback passes
     * the data string on to parseResultData.
     */
    private void handleServerResult(String dataString) {
        CommonServerResultHandler.Listener myListener = new CommonServerResultHandler.Listener() {
            @Override
            protected void onResultSucc(RequestStatus requestStatus, String resultDataString) {
                BookingRecordListFragment.this.parseResultData(resultDataString);
            }
        };
        CommonServerResultHandler commonServerResultHandler = new CommonServerResultHandler(mActivity, dataString, myListener);
        commonServerResultHandler.start();
    }

    private void parseResultData(String resultDataString) {
        ArrayList<BookingRecordListBean> dataList = null;
        Gson gson = new Gson();
        try {
            // The TypeToken keeps the element type, so Gson builds BookingRecordListBean items
            // rather than generic maps.
            dataList = gson.fromJson(resultDataString, new TypeToken<ArrayList<BookingRecordListBean>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }   
        // On malformed JSON, dataList stays null and null is passed to the helper.
        mMultiPageHelper.afterReceiveDataSucc(dataList);
    }

    /**
     * Sets only TAB_POSITION. The entry flag is left absent and reads as false unless the pager
     * adapter replaces these arguments.
     */
    public static class Builder extends BookingRecordFragmentBuilder<BookingRecordListFragment> {
        private int mType;
        public Builder(Context context, int type) {
            super(context);
            mType = type;
        }

        @Override
        public BookingRecordListFragment create() {
            BookingRecordListFragment fragment = new BookingRecordListFragment();
            Bundle datas = new Bundle();
            datas.putInt(TAB_POSITION, mType);
            fragment.setArguments(datas);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
