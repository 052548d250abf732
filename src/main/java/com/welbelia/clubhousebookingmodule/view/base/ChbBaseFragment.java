/*
 * Base for the clubhouse booking module's MVP fragments, binding each one to a host activity that
 * implements ChbContainerView and routing toolbar access and authority failures through that host.
 * onAttach stores the host and its support fragment manager, and onCreateView and onViewCreated
 * then read the shared title bar from it, so attachment must come before view creation. The
 * kick-out, permission-reject, identity-invalidation and login callbacks all forward to the host,
 * so one activity shows these screens for every fragment it holds.
 */
package com.welbelia.clubhousebookingmodule.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.Module.moduleImpl.view.base.CaBaseMvpFragment;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

public abstract class ChbBaseFragment<V extends BaseView, P extends BasePresenter<V>>
        extends CaBaseMvpFragment<V, P>
        implements HkBadAuthorityHandlerView, GoogleAnalyticsView {

    /**
     * Host activity, assigned in onAttach only when it implements ChbContainerView; the
     * view-creation and authority callbacks below dereference it.
     */
    protected ChbContainerView mContainerView;

    /**
     * Title bar owned by the host rather than by the fragment, re-read from the host in both
     * onCreateView and onViewCreated.
     */
    protected ChbTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ChbContainerView) {
            mContainerView = (ChbContainerView) activity;
            // The cast assumes the ChbContainerView host is also a FragmentActivity; its support
            // manager is kept in the inherited mFragmentManager field.
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before calling the superclass so the title bar is already available during the
        // superclass's onViewCreated.
        mToolBarManager = mContainerView.getChbToolBarView();

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mToolBarManager = mContainerView.getChbToolBarView();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public ChbContainerView getContainerView() {
        return mContainerView;
    }

    public ChbTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PC 使用
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showKickOutUi(String msg) {
        mContainerView.showKickOutUi(msg);
    }

    @Override
    public void showPermissionRejectUi(String msg) {
        mContainerView.showPermissionRejectUi(msg);
    }

    @Override
    public void showIdentityInvalidationUi(String msg) {
        mContainerView.showIdentityInvalidationUi(msg);
    }

    @Override
    public void showUserLoginUi() {
        mContainerView.showUserLoginUi();
    }

    public void showUserOffLineView(String service) {

    }

    //<editor-fold desc="Google Analytics 相关">
    //**********************************************************************************************
    @Override
    public boolean onBackPressed() {return false;}
    @Override
    public void sendTracker(String category, String action, String label, int value) {
    }
    //**********************************************************************************************
    //</editor-fold>
}
