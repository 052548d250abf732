/*
 * Base class for the inbox pages. On attach it keeps the host InboxActivity and its support
 * fragment manager. Once the activity exists, it takes the activity's shared ToolBarManager and
 * calls init on it, and it calls renew when its view is destroyed.
 */
package com.welbelia.cic_masterpiece.fun.inbox.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.cic_masterpiece.pub.view.base.AppBaseViewFragment;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.serverrequest.TranProgressDialog;

public class InboxBaseFragment extends AppBaseViewFragment implements BaseView{
    protected InboxActivity mActivity;
    protected ToolBarManager mToolBarManager;
    private TranProgressDialog mTranProgressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof InboxActivity){
            mActivity =(InboxActivity) activity;
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on onAttach having stored an InboxActivity; under any other host, mActivity stays
        // null.
        mToolBarManager=mActivity.getToolBarManager();
        mToolBarManager.init();
    }


    public void showLogOutView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();
    }
}
