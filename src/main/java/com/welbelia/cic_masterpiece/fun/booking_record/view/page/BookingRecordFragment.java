/*
 * Hosts two booking record lists in a ViewPager, with two text tabs above it: clubhouse first,
 * course second. On attach it reads the entry flag from its arguments and builds the title list
 * and the page list, which run in parallel. Once the view exists it attaches the presenter,
 * installs the pager adapter and wires the tabs. The adapter rewrites each page's arguments with
 * its tab position and the entry flag. Selecting a page, by swipe or by tapping a tab, recolors
 * the tabs so the current one shows the app color.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.inter.BookingRecordView;
import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.cic_masterpiece.fun.booking_record.presenter.BookingRecordPresenter;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordBaseFragment;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordFragmentBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class BookingRecordFragment extends BookingRecordBaseFragment<BookingRecordFragment, BookingRecordPresenter>
        implements BookingRecordView{

    public final static String PAGE_TAG = BookingRecordFragment.class.getSimpleName();
    /**
     * Record type codes that the list fragment compares with its TAB_POSITION argument; getItem
     * stores position + 1, so page 0 maps to FACILITY and page 1 to COURSE.
     */
    public final static int FACILITY = 1;
    public final static int COURSE = 2;
    ViewPager favourite_pager;
    /**
     * String resource ids for the page titles, kept in the same order as mViewList, so
     * getPageTitle(i) names page i.
     */
    private ArrayList<Integer> mTitleList = new ArrayList<>();
    TextView mClubHouseRecord;
    TextView mCourseRecord;


    private ArrayList<Fragment> mViewList = new ArrayList<>();
    /**
     * Entry flag read from this fragment's arguments and forwarded to each page by the adapter.
     */
    private boolean mIsBook;
    public static final String ISENTERFROMBOOKINGFRAGMENT = "is_enter_from_booking_fragment";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        // getArguments() is null unless arguments were set, as Builder.create does, so creating
        // this fragment without them fails here.
        mIsBook = getArguments().getBoolean(ISENTERFROMBOOKINGFRAGMENT);
        mTitleList.add(R.string.clubhouse_booking);
        mTitleList.add(R.string.course_bookingv2);
        BookingRecordListFragment bookingRecordListFragment = new BookingRecordListFragment
                .Builder(mActivity,FACILITY).create();
        mViewList.add(bookingRecordListFragment);
        // This page is also built with FACILITY, but getItem later replaces its arguments with
        // TAB_POSITION 2, which is COURSE.
        BookingRecordListFragment courseListFrament = new BookingRecordListFragment
                .Builder(mActivity, FACILITY).create();
        mViewList.add(courseListFrament);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public BookingRecordPresenter createPresenter() {
        return new BookingRecordPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only once the view exists and is detached again in onDetach.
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
        mToolBarManager.setTitle(mActivity.getString(R.string.booking_record));
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        FavouritePageAdapter favouritePageAdapter = new FavouritePageAdapter(getChildFragmentManager(), mViewList);
        favourite_pager.setAdapter(favouritePageAdapter);
        // The pager starts on page 0, and setting the adapter does not call onPageSelected, so the
        // first tab is highlighted by hand here.
        mClubHouseRecord.setTextColor(mActivity.getResources().getColor(R.color.app_color));
    }

    private void setOnInteractListener() {
        favourite_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the two positions built in initArgs are handled; any other position leaves
                // both colors as they are.
                switch (position){
                    case 0:
                        mClubHouseRecord.setTextColor(mActivity.getResources().getColor(R.color.app_color));
                        mCourseRecord.setTextColor(mActivity.getResources().getColor(R.color.normal_text_color));
                        break;
                    case 1:
                        mClubHouseRecord.setTextColor(mActivity.getResources().getColor(R.color.normal_text_color));
                        mCourseRecord.setTextColor(mActivity.getResources().getColor(R.color.app_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mClubHouseRecord.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // setCurrentItem fires onPageSelected when the page changes, and that recolors the
                // tabs, so the click handlers only move the pager.
                favourite_pager.setCurrentItem(0);
            }
        });
        mCourseRecord.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                favourite_pager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches only when a view is attached, so a fragment detached before onViewCreated skips
        // this.
        if (presenter != null && presenter.isViewAttached()) {
            presenter.detachView(false);
        }
    }
    /**
     * Serves the pages from the list it is given, holding that same list reference, so the order
     * of mViewList is the page order.
     */
    private class FavouritePageAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> mFragmentArrayList;
        public final static String TAB_POSITION = "tab_position";
        public static final String ISENTERFROMBOOKINGFRAGMENT = "is_enter_from_booking_fragment";

        public FavouritePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            mFragmentArrayList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragmentArrayList.get(position);
            Bundle datas = new Bundle();
            // A new Bundle replaces whatever arguments the page's Builder set. For position 1,
            // TAB_POSITION becomes 2 (COURSE), and the entry flag, which the list Builder never
            // sets, comes from mIsBook.
            datas.putInt(TAB_POSITION, position + 1);
            datas.putBoolean(ISENTERFROMBOOKINGFRAGMENT,mIsBook);
            fragment.setArguments(datas);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are resource ids resolved at call time and indexed like the pages.
            return getResources().getString(mTitleList.get(position));
        }
    }

    @Override
    public void updateBookingRecord(ArrayList<BookingRecordListBean> result4LoadFirst) {

    }

    /**
     * Stores the entry flag so that create can put it in the arguments read by initArgs.
     */
    public static class Builder extends BookingRecordFragmentBuilder<BookingRecordFragment> {
        public Builder(Context context, boolean isBook) {
            super(context);
            mIsBook = isBook;
        }
        boolean mIsBook;
        @Override
        public BookingRecordFragment create() {
            BookingRecordFragment fragment = new BookingRecordFragment();
            Bundle datas = new Bundle();
            datas.putBoolean(ISENTERFROMBOOKINGFRAGMENT,mIsBook);
            fragment.setArguments(datas);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
