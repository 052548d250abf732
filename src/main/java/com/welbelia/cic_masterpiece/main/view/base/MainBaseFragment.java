/*
 * Base fragment for pages hosted in MainActivity. onAttach rejects any other host with a
 * RuntimeException carrying the message constant. Otherwise it keeps the host as mActivity and
 * stores the host's support fragment manager in the inherited mFragmentManager. onCreateView just
 * defers to the parent.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.pub.view.base.AppBaseViewFragment;

/**
 * Fragment基类
 */

public class MainBaseFragment extends AppBaseViewFragment {

    /**
     * Message for the exception thrown when the host is not a MainActivity.
     */
    public static final String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY = "启动该页的fragment所处的activity必须是继承fragmentActivity";
    protected MainActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejecting other hosts here means subclasses can use mActivity without a null or type
        // check.
        if (!(activity instanceof MainActivity)) {
            throw new RuntimeException(WARM_NEED_TO_IN_FRAGMENT_ACTIVITY);
        } else {
            mActivity = (MainActivity) activity;
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
