/*
 * Lists the club-house facilities and routes a tap. The presenter comes from createPresenter and
 * is asked for the facilities once the view exists. It answers through the
 * ClubHouseFacilityListView callbacks, which switch the ViewAnimator between its children and fill
 * the RecyclerView. A facility whose isNeedBook is true opens the booking page for its id; any
 * other opens the detail page. Builder supplies the fragment and its tag to ChbFragmentBuilder.
 */
package com.welbelia.clubhousebookingmodule.view.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.adapter.ClubHouseFacilityAdapter;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseFacilityPresenter;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseFacilityListView;

import java.util.ArrayList;

/**
 * The module's facility list: a bookable facility opens its booking page, another one its detail.
 */
public class ChbFacilityFragment extends ChbBaseFragment<ClubHouseFacilityListView, ClubHouseFacilityPresenter> implements ClubHouseFacilityListView {
    /**
     * Tag of this page; it is also handed to the detail page as the page that opened it.
     */
    public static final String PAGE_TAG = ChbFacilityFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ViewAnimator mViewAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_house_booking, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.club_house_booking_list);
        mViewAnimator = (ViewAnimator) view.findViewById(R.id.booking_list_animator);
        // The RecyclerView lays out nothing without a layout manager, so it is set here, before
        // showFacilityListUi gives it an adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public ClubHouseFacilityPresenter createPresenter() {
        return new ClubHouseFacilityPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts after onCreateView, so mViewAnimator and mRecyclerView are set before
        // any callback uses them.
        presenter.GetClubHouseFacilities(getActivity());
    }

    @Override
    public void showLoadingFacilityListUi() {
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showEmptyFacilityListUi() {
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showFailFacilityListUi() {
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showFacilityListUi(ArrayList<ChbFacilityBean> list) {
        // Each result builds a new adapter. The booking page takes the id as a String; the detail
        // page takes the raw id plus this page's tag.
        mViewAnimator.setDisplayedChild(3);
        mRecyclerView.setAdapter(new ClubHouseFacilityAdapter(getActivity(), list, (bean, position) -> {
            if (bean.isNeedBook()) {
                new ChbBookingFragment.Builder(getActivity(), String.valueOf(bean.getFacilityId())).display();
            } else {
                new ChbDetailFragment.Builder(getActivity(), bean.getFacilityId(), PAGE_TAG).display();
            }
        }));
    }

    public static class Builder extends ChbFragmentBuilder<ChbFacilityFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public ChbFacilityFragment create() {
            return new ChbFacilityFragment();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
