/*
 * Shared base for the booking-record page fragments. On attach it keeps the host
 * BookingRecordActivity and its support FragmentManager. During view creation it fetches that
 * activity's ToolBarManager for subclasses to use, and when the view is destroyed it calls renew
 * on that manager.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.cic_masterpiece.pub.view.base.MpBaseMvpFragment;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

public abstract class BookingRecordBaseFragment<V extends BaseView,P extends BasePresenter<V>>
extends MpBaseMvpFragment<V,P> {
    protected BookingRecordActivity mActivity ;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a BookingRecordActivity host is stored, and the later callbacks dereference
        // mActivity, so these fragments need that host.
        if(activity instanceof BookingRecordActivity){
            mActivity = (BookingRecordActivity) activity;
            mFragmentManager=((FragmentActivity) activity).getSupportFragmentManager();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mToolBarManager= mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched before super.onCreateView so the manager is already set while the subclass
        // builds its view.
        mToolBarManager= mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ToolBarManager getToolBarManager() {
        return mToolBarManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();
    }
}
