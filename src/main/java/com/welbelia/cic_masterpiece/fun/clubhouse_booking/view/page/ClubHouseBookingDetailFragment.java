/*
 * Shows one club-house facility: an image pager sized to the screen, a dot indicator, and an HTML
 * schedule remark in a WebView. Builder puts the facility id into the arguments bundle, and
 * createPresenter reads it back to build the presenter, so the fragment depends on being created
 * through Builder. Once the view is inflated and bound, uiAction sizes the views and asks the
 * presenter for the detail. The detail comes back through showChbFacilityDetailUi. The back key
 * clears the presenter's cache before the base class handles it.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingBaseFragment;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.setting.SettingFragmentV2;
import com.welbelia.cic_masterpiece.pub.adapter.ImageViewPageAdapter;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseDetailPresenter;
import com.welbelia.clubhousebookingmodule.view.inter.ChbFacilityDetailView;
import com.welbelia.utils.resource.SysRes;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

public class ClubHouseBookingDetailFragment extends ClubHouseBookingBaseFragment<ChbFacilityDetailView, ClubHouseDetailPresenter> implements ChbFacilityDetailView {
    public static final String PAGE_TAG = ClubHouseBookingDetailFragment.class.getSimpleName();
    /**
     * Bundle key written by Builder.create and read by createPresenter, so both sides must use
     * this constant.
     */
    public static final String FACILITY_ID = "facility_id";

    /**
     * Set by the view binder during onCreateView and nulled on unbind. These fields stay
     * package-private so the binder can assign them.
     */
    ViewPager mViewPager;
    CirclePageIndicator mCirclePageIndicator;
    WebView mScheduleRemark;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    public void onResume() {
        super.onResume();
        // The same page-name string is ended in onPause, so the two literals must stay identical
        // for the analytics start/end pair to match.
        MobclickAgent.onPageStart("会所预定设施详情页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会所预定设施详情页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_facility_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public ClubHouseDetailPresenter createPresenter() {
        // Needs the bundle set by Builder.create. If the bundle exists but lacks the key, getLong
        // yields 0.
        long facilityId = getArguments().getLong(FACILITY_ID);
        return new ClubHouseDetailPresenter(facilityId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    /**
     * Runs after ButterKnife.bind, so the view fields are filled. The views are sized and set up
     * before the presenter is asked for data.
     */
    void uiAction() {
        initUI();
        presenter.updateFacilityDetail();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        initViewPager();
        // A value chosen among 80, 100 and 120 by SettingFragmentV2 is handed to
        // CommonUtil.initWebView with the remark WebView.
        int fontInt = SettingFragmentV2.chooseTextSizeBySetting(mActivity, 80, 100, 120);
        CommonUtil.initWebView(mScheduleRemark, fontInt);
    }

    private void initViewPager() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Divides before multiplying, giving a 4:3 box. A 1080 px wide screen gives 1080 / 4 =
        // 270, and 270 * 3 = 810 px. For 1081 px the height is still 810, because the remainder is
        // dropped.
        int height = screenWidth / 4 * 3;
        // Both WRAP_CONTENT values are replaced just below by the exact width and the computed
        // height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = height;
        params.width = screenWidth;
        mViewPager.setLayoutParams(params);
    }

    @Override
    public void showEmptyChbFacilityDetailUi() {
    }

    @Override
    public void showFailChbFacilityDetailUi() {
    }

    @Override
    public void showLoadingChbFacilityDetailUi() {
    }

    @Override
    public void showChbFacilityDetailUi(ChbFacilityBean bean) {
        // There may be no toolbar manager, so the title is set only when one exists.
        if (mToolBarManager != null) {
            mToolBarManager.setTitle(bean.getFacilityName());
        }
        ImageViewPageAdapter adapter = new ImageViewPageAdapter(getChildFragmentManager());
        String imageUrl = bean.getImageList();
        // TextUtils.isEmpty treats null and "" alike, so either hides the pager.
        SysRes.setVisibleOrGone(mViewPager, !TextUtils.isEmpty(imageUrl));
        adapter.addImageUrl(imageUrl);
        mViewPager.setAdapter(adapter);
        // With zero or one page the dots are hidden. Otherwise the indicator is attached so it
        // follows the pager's pages.
        if (adapter.getCount() == 0 || adapter.getCount() == 1) {
            mCirclePageIndicator.setVisibility(View.GONE);
        } else {
            mCirclePageIndicator.setViewPager(mViewPager);
        }
        // Auto-switching is started with 2500 as its interval argument, whatever the page count.
        SysRes.startSwitchViewPager(mViewPager, 2500);

        String htmlData = bean.getScheduleReamrk();
        // The remark loads only when there is text. Otherwise the WebView keeps the setup from
        // initViews.
        if (htmlData != null && !htmlData.isEmpty()) {
            mScheduleRemark.getSettings().setDefaultTextEncodingName("UTF-8");
            // Both the base URL and the history URL are null. The HTML is given as UTF-8 text.
            mScheduleRemark.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The cache is cleared before the base class decides whether the back press is consumed,
        // and its answer is returned unchanged.
        presenter.clearCache();
        return super.onBackPressed();
    }

    private void initArgs() {
    }

    private void setOnInteractListener() {
    }

    /**
     * Carries the facility id into a fresh fragment's arguments. The display step comes from the
     * base builder.
     */
    public static class Builder extends ClubHouseBookingFragmentBuilder<ClubHouseBookingDetailFragment> {

        private final long mFacilityId;

        public Builder(Context context, long facilityId) {
            super(context);
            mFacilityId = facilityId;
        }

        @Override
        public ClubHouseBookingDetailFragment create() {
            ClubHouseBookingDetailFragment detailFragment = new ClubHouseBookingDetailFragment();
            Bundle args = new Bundle();
            args.putLong(FACILITY_ID, mFacilityId);
            detailFragment.setArguments(args);
            return detailFragment;
        }

        @Override
        public String getPageTag() {
            return ClubHouseBookingDetailFragment.PAGE_TAG;
        }
    }

}
