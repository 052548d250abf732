/*
 * The Builder stores the facility id in the arguments bundle, createPresenter reads it back into a
 * ClubHouseDetailPresenter, and onViewCreated asks that presenter to load. When the detail
 * arrives, the toolbar title becomes the facility name and the web view renders the bean's
 * ScheduleReamrk HTML. The empty, fail and loading callbacks do nothing, so the page keeps
 * whatever it showed before.
 */
package com.welbelia.clubhousebookingmodule.view.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseDetailPresenter;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.view.inter.ChbFacilityDetailView;
import com.welbelia.utils.view.CaBaseWebview;

/**
 * The module's facility page: its name as title and its schedule remark.
 */
public class ChbDetailFragment extends ChbBaseFragment<ChbFacilityDetailView, ClubHouseDetailPresenter> implements ChbFacilityDetailView {
    public static final String PAGE_TAG = ChbDetailFragment.class.getSimpleName();
    private static final String ARG_FacilityId = "ARG_FacilityId";
    private CaBaseWebview mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chb_fragment_rule, container, false);
        mWebView = (CaBaseWebview) view.findViewById(R.id.webview_chb_fragment_rule);
        return view;
    }

    @Override
    public ClubHouseDetailPresenter createPresenter() {
        // The fragment must be made through Builder. Without arguments, getArguments() is null and
        // this throws; with a bundle that lacks the key, getLong gives 0.
        return new ClubHouseDetailPresenter(getArguments().getLong(ARG_FacilityId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showChbFacilityDetailUi writes into mWebView, which onCreateView has set before this
        // runs.
        presenter.updateFacilityDetail();
    }

    @Override
    public void showChbFacilityDetailUi(ChbFacilityBean bean) {
        // The title is set only when a toolbar manager exists, but the HTML is loaded regardless.
        if (getToolBarManager() != null) {
            getToolBarManager().init().setTitle(bean.getFacilityName());
        }
        mWebView.loadHtmlContent(bean.getScheduleReamrk());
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

    public static class Builder extends ChbFragmentBuilder<ChbDetailFragment> {
        private final long mFacilityId;

        public Builder(Context context, long facilityId, String actionSource) {
            super(context);
            mFacilityId = facilityId;
        }

        @Override
        public ChbDetailFragment create() {
            ChbDetailFragment fragment = new ChbDetailFragment();
            Bundle args = new Bundle();
            // The id travels in the arguments bundle, where createPresenter reads it under the
            // same key.
            args.putLong(ARG_FacilityId, mFacilityId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
