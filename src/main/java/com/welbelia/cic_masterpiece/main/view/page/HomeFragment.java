/*
 * Shows the home screen as a swiping pager of image pages with a line indicator and wraparound
 * scrolling. The page list is filled when the fragment attaches, and the views are bound in
 * onCreateView. onViewCreated then hands the list to an ImageViewPagerAdapter, links the indicator
 * and starts on index 5. A page-change listener tracks the selected index; when scrolling settles
 * it jumps silently from either end entry to its matching duplicate and moves the image animation
 * to the new page.
 */
package com.welbelia.cic_masterpiece.main.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.main.adapter.ImageViewPagerAdapter;
import com.welbelia.cic_masterpiece.main.model.bean.HomeBean;
import com.welbelia.cic_masterpiece.main.view.base.MainBaseFragment;
import com.welbelia.cic_masterpiece.main.view.base.MainFragmentBuilder;
import com.welbelia.cic_masterpiece.pub.adapter.ScalePageTransformer;
import com.welbelia.cic_masterpiece.pub.view.TheMasterpieceLinePageIndicatorV2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeFragment extends MainBaseFragment {

    @Bind(R.id.home_view_pager)
    ViewPager mViewPager;

    @Bind(R.id.indicator)
    TheMasterpieceLinePageIndicatorV2 mLinePageIndicator;

    /**
     * Ordered page data; its first and last entries copy entries size-2 and 1, which the
     * wraparound logic in ImgAnimationOnPageChangeListener depends on.
     */
    private ArrayList<HomeBean> mHomeBeanArrayList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs after super.onAttach so getString can resolve resources; the list must be full
        // before onViewCreated builds the adapter.
        dataAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the time this screen is visible for
        // analytics.
        MobclickAgent.onPageStart("App主页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("App主页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
        // Eleven entries: index 0 repeats index 9 (Easy Living) and index 10 repeats index 1
        // (K11), so adding or reordering entries must keep both ends mirrored.
        mHomeBeanArrayList.add(new HomeBean(1, R.drawable.home_img4, "Easy Living", getString(R.string.home_life)));
        mHomeBeanArrayList.add(new HomeBean(9, R.drawable.home_img_k11, "K11", "K11"));
        mHomeBeanArrayList.add(new HomeBean(2, R.drawable.home_img7, "Services", getString(R.string.home_server)));
        mHomeBeanArrayList.add(new HomeBean(4, R.drawable.home_img5, "GO SHOP", getString(R.string.home_go_shop)));
        mHomeBeanArrayList.add(new HomeBean(8, R.drawable.home_img_shop1, "$1 SHOP", getString(R.string.one_shop)));
        mHomeBeanArrayList.add(new HomeBean(5, R.drawable.home_img1, "", ""));
        mHomeBeanArrayList.add(new HomeBean(6, R.drawable.home_img2, "Estate Info", getString(R.string.home_Estate_Info)));
        mHomeBeanArrayList.add(new HomeBean(7, R.drawable.home_img3, "Clubhouse Booking", getString(R.string.home_Clubhouse_booking)));
        mHomeBeanArrayList.add(new HomeBean(10, R.drawable.home_img8, "Course Booking", getString(R.string.home_Course_booking)));
        mHomeBeanArrayList.add(new HomeBean(1, R.drawable.home_img4, "Easy Living", getString(R.string.home_life)));
        mHomeBeanArrayList.add(new HomeBean(9, R.drawable.home_img_k11, "K11", "K11"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // mViewPager and mLinePageIndicator stay null until this runs, and initViews uses both.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter(getFragmentManager(), mHomeBeanArrayList);
        mViewPager.setAdapter(imageViewPagerAdapter);
        mLinePageIndicator.setViewPager(mViewPager);
        // Must agree with the initial mCurrentPosition in the listener below, or the first settle
        // compares against the wrong page.
        mViewPager.setCurrentItem(5);//默认显示索引为5的项
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        mViewPager.addOnPageChangeListener(new ImgAnimationOnPageChangeListener());
    }

    private class ImgAnimationOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int mOldPosition;
        private int mCurrentPosition = 5;//默认显示索引为5的项

        @Override
        public void onPageScrollStateChanged(int state) {
            // Acts only once the pager has stopped and the selection changed since the last
            // settle, so a drag that snaps back does nothing.
            if (state == ViewPager.SCROLL_STATE_IDLE && mOldPosition != mCurrentPosition) {
                //ViewPager停止 切换了目标Fragment
                int size = mHomeBeanArrayList.size();
                int currentItemPosition = mCurrentPosition;
                // With 11 entries, settling on 0 jumps to 9 and settling on 10 jumps to 1, each
                // showing the same content, so swiping can continue round; any other index stays
                // as it is.
                if (mCurrentPosition == 0) {
                    currentItemPosition = size - 2;
                } else if (mCurrentPosition == size - 1) {
                    currentItemPosition = 1;
                }
                if (mCurrentPosition != currentItemPosition) {
                    // Smooth scrolling is off, so the swap to the duplicate page happens without a
                    // visible slide.
                    mViewPager.setCurrentItem(currentItemPosition, false);
                    mCurrentPosition = currentItemPosition;
                }
                ImageViewPagerAdapter imageViewPagerAdapter = (ImageViewPagerAdapter) mViewPager.getAdapter();
                // The animation is cleared on the previously settled page and started on the
                // current one; then the current index becomes the old one for the next settle.
                imageViewPagerAdapter.getItem(mOldPosition).clearImageAnimation();
                imageViewPagerAdapter.getItem(mCurrentPosition).showImageAnimation();
                mOldPosition = mCurrentPosition;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only records the index; the real work waits for the idle state so it never runs
            // mid-scroll.
            mCurrentPosition = position;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setOnInteractListener() {
    }

    public static class Builder extends MainFragmentBuilder<HomeFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public HomeFragment create() {
            final HomeFragment fragment = new HomeFragment();
            // Gives the fragment an empty arguments bundle; nothing in this class reads from it.
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public String getPageTag() {
            return HomeBean.PAGE_TAG;
        }
    }

}
