/*
 * Base for the contact-us fragments. It keeps the host ContactUsActivity and its fragment manager
 * on attach, pulls the activity's shared ToolBarManager when the view is created, and calls renew
 * on it after the view is torn down.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.cic_masterpiece.pub.view.base.AppBaseViewFragment;

public class ContactUsBaseFragment extends AppBaseViewFragment {
    protected ContactUsActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The view callbacks dereference mActivity, so the host must be a ContactUsActivity.
        if (activity instanceof ContactUsActivity) {
            mActivity = (ContactUsActivity)activity;
            mFragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is assigned before super.onViewCreated so that subclasses reading mToolBarManager
        // after that call, as ContactUsFragment.initUi does, see it set.
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        return  super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mToolBarManager.renew();
    }
}
