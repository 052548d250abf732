/*
 * Shows the clubhouse booking notice. onViewCreated runs uiAction, which sets the toolbar title
 * and asks the presenter for the facility remark. The presenter returns it through
 * updateNoticeDetail, which renders the remark as HTML in mDetail at the user's configured text
 * size. onResume and onPause report the page to analytics under one page name.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.page;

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
import com.welbelia.cic_masterpiece.fun.setting.SettingFragmentV2;
import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseBookingNoticeBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseNoticePresenter;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseFacilityNoticeView;
import com.umeng.analytics.MobclickAgent;

/**
 * 说明：会所预订
 */
public class ClubHouseBookingNoticeFragment extends ClubHouseBookingBaseFragment<ClubHouseFacilityNoticeView
        , ClubHouseNoticePresenter> implements ClubHouseFacilityNoticeView {
    public static final String PAGE_TAG = ClubHouseBookingNoticeFragment.class.getSimpleName();
    /**
     * Assigned by the ViewBinder during onCreateView.
     */
    TextView mDetail;

    @Override
    public void updateNoticeDetail(ClubHouseBookingNoticeBean bean) {
        // An empty remark leaves mDetail unchanged. The remark must not be null, because isEmpty
        // is called on it directly.
        if (!bean.getRemark().isEmpty()) {
            mDetail.setText(Html.fromHtml(bean.getRemark()));
            // The size comes from the setting screen's text-size choice;
            // TextView.setTextSize(float) treats it as scaled pixels.
            float fontSize = SettingFragmentV2.getTextSize4TextView(mActivity);
            mDetail.setTextSize(fontSize);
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

        MobclickAgent.onPageStart("会所预定注意事项页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("会所预定注意事项页");
        MobclickAgent.onPause(getActivity());
    }

    void dataAction() {
        initArgs();
    }

    private void initArgs() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public ClubHouseNoticePresenter createPresenter() {
        return new ClubHouseNoticePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    void uiAction() {
        initUI();
        // The request is sent after the title is set; its result arrives later through
        // updateNoticeDetail.
        presenter.GetFacilityRemark(mActivity);//get data
    }

    private void initUI() {
        if (null != mToolBarManager)
            mToolBarManager.init().setTitle(R.string.clubhouse_booking_notice);
    }

    /**
     * The notice needs no input, so create passes an empty bundle.
     */
    public static class Builder extends ClubHouseBookingFragmentBuilder<ClubHouseBookingNoticeFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ClubHouseBookingNoticeFragment create() {
            ClubHouseBookingNoticeFragment fragment = new ClubHouseBookingNoticeFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
