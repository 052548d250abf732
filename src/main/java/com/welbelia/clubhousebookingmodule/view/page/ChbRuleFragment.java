/*
 * Shows the clubhouse booking notice as HTML in a zoomable web view. On attach the fragment sends
 * a rule-page tracking event. onCreateView inflates the layout and keeps the web view, and
 * onViewCreated sets the toolbar title and zoom before asking the presenter for the facility
 * remark. The presenter returns the result through updateNoticeDetail, which loads its remark into
 * the web view. The Builder creates the fragment with an empty argument bundle.
 */
package com.welbelia.clubhousebookingmodule.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseBookingNoticeBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseNoticePresenter;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseFacilityNoticeView;
import com.welbelia.userDataTracker.presenter.ClubhouseGAPresenter;
import com.welbelia.utils.view.CaBaseWebview;
import com.umeng.analytics.MobclickAgent;

public class ChbRuleFragment extends ChbBaseFragment<ClubHouseFacilityNoticeView, ClubHouseNoticePresenter> implements ClubHouseFacilityNoticeView {
    public static final String PAGE_TAG = ChbRuleFragment.class.getSimpleName();
    private CaBaseWebview mWebView;
    private ClubhouseGAPresenter mClubhouseGAPresenter;

    @Override
    public void updateNoticeDetail(ClubHouseBookingNoticeBean mNoticeDetail) {
        String result = mNoticeDetail.getRemark();
        // Uses the web view found in onCreateView, so the presenter must call this only after the
        // view has been created.
        mWebView.loadHtmlContent(result);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();

        String classNoticeEstate = ClubHouseMvpModule.getInstance().getEstate().getEstateCode();
        mClubhouseGAPresenter = new ClubhouseGAPresenter(classNoticeEstate);
        mClubhouseGAPresenter.attachView(this);
        // Sends the rule-page enter event once for each attach.
        mClubhouseGAPresenter.sendClubhouseTracker_RuleClasslistEnter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the tracker presenter attached in onAttach.
        mClubhouseGAPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    private void initArgs() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chb_fragment_rule, container, false);
        // Kept as a field so initUI and updateNoticeDetail can reach the web view later.
        mWebView = (CaBaseWebview) view.findViewById(R.id.webview_chb_fragment_rule);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CHB注意事项页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CHB注意事项页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public ClubHouseNoticePresenter createPresenter() {
        return new ClubHouseNoticePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    void uiAction() {
        initUI();
        // The remark is requested after initUI so the web view already has zoom enabled when the
        // content arrives.
        presenter.GetFacilityRemark(getActivity());
    }

    private void initUI() {
        // When no toolbar manager is available the title is skipped and the rest of the setup
        // still runs.
        if (getToolBarManager() != null) {
            getToolBarManager().init().setTitle(R.string.chb_booking_notice);
        }
        mWebView.setZoomable(true);
    }

    public static class Builder extends ChbFragmentBuilder<ChbRuleFragment>{

        public Builder(Context ctx){
            super(ctx);
        }

        @Override
        public ChbRuleFragment create(){
            ChbRuleFragment fragment = new ChbRuleFragment();

            // The bundle stays empty because this page takes no arguments.
            Bundle arg = new Bundle();

            fragment.setArguments(arg);
            return fragment;
        }

        @Override
        public String getPageTag(){
            return PAGE_TAG;
        }
    }
}
