/*
 * Base class for the booking pages hosted by ClubHouseBookingActivity. On attach it keeps the host
 * activity and its support fragment manager. When the view is built it copies the activity's
 * shared ToolBarManager into mToolBarManager, and it calls renew on that manager once the view is
 * destroyed.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.main.view.base.TpAuthorityBaseMvpFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.serverrequest.TranProgressDialog;

public abstract class ClubHouseBookingBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends TpAuthorityBaseMvpFragment<V, P> implements HkBadAuthorityHandlerView {
    public ClubHouseBookingActivity mActivity;
    private TranProgressDialog mTranProgressDialog;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a ClubHouseBookingActivity host sets mActivity. The view callbacks below
        // dereference it, so these pages must be attached to that activity.
        if (activity instanceof ClubHouseBookingActivity) {
            mActivity = ((ClubHouseBookingActivity) activity);
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fetched again here because subclasses such as the course page override onCreateView
        // without calling super. It is set before super.onViewCreated, so code run from there or
        // later sees it.
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is shared by every page of the activity, so renew is called after each
        // page's view is torn down.
        mToolBarManager.renew();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
