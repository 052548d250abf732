/*
 * Base for fragments hosted by FavouriteActivity: on attach it keeps the host activity and that
 * activity's support fragment manager, and while the view is created it fetches the activity's
 * shared ToolBarManager. Once the view is destroyed it calls renew on that manager. onBackPressed
 * returns false for every subclass that does not override it.
 */
package com.welbelia.cic_masterpiece.fun.favorite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.main.view.base.TpAuthorityBaseViewFragment;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;

public class FavoriteBaseFragment extends TpAuthorityBaseViewFragment {
    protected FavouriteActivity mActivity;
    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity and mFragmentManager are set only when the host is a FavouriteActivity.
        if (activity instanceof FavouriteActivity) {
            mActivity = (FavouriteActivity) activity;
            this.mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The manager is fetched before the superclass call, so it is already set while the
        // superclass builds the view.
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // renew runs only after the superclass has finished tearing down the view.
        mToolBarManager.renew();
    }

    private ProgressDialog dialog;

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
