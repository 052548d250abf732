/*
 * Base for page fragments hosted by AnnounceActivity: on attach it keeps the host and its support
 * fragment manager, and during view creation it takes the host's shared ToolBarManager. The host
 * must be an AnnounceActivity, because both view callbacks call getToolBarManager() on
 * mContainerView, which stays null for any other host.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.base;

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

public abstract class AnnounceBaseFragment<V extends BaseView, P extends BasePresenter<V>>
        extends TpAuthorityBaseMvpFragment<V, P> implements HkBadAuthorityHandlerView {

    protected AnnounceActivity mContainerView;

    protected ToolBarManager mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AnnounceActivity) {
            this.mContainerView = (AnnounceActivity) activity;
            // mFragmentManager is a superclass field, set here only when the host type matches.
            this.mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.mToolBarManager = this.mContainerView.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken before delegating, so the manager is already set while the superclass creates the
        // view.
        this.mToolBarManager = this.mContainerView.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public AnnounceActivity getContainerView() {
        return this.mContainerView;
    }

    public ToolBarManager getToolBarManager() {
        return this.mToolBarManager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // renew() acts on the host's manager, which every page shares, each time this fragment's
        // view is destroyed.
        this.mToolBarManager.renew();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
