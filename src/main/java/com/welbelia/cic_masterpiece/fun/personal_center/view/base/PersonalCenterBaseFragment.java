/*
 * Base for personal-center fragments. It caches the hosting PersonalCenterActivity and its toolbar
 * manager, renews the toolbar when the view is destroyed, and routes bad-authority callbacks to
 * HkBadAuthorityViewHelper. mActivity is set only under a PersonalCenterActivity host, and the
 * view callbacks dereference it, so these fragments expect that host.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.cic_masterpiece.fun.personal_center.inter.HkBadAuthorityHandlerView;
import com.welbelia.cic_masterpiece.pub.utils.ToolBarManager;
import com.welbelia.cic_masterpiece.pub.view.base.MpBaseMvpFragment;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

public abstract class PersonalCenterBaseFragment<V extends BaseView,P extends BasePresenter<V>> extends MpBaseMvpFragment<V,P> implements HkBadAuthorityHandlerView {
    protected PersonalCenterActivity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PersonalCenterActivity) {
            mActivity = (PersonalCenterActivity) activity;
            // Stores the host's support fragment manager in the inherited field.
            mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
    }
    protected ToolBarManager mToolBarManager;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The manager is also fetched here, before super. A subclass that overrides onCreateView
        // without calling super still gets it, provided it calls this method.
        mToolBarManager = mActivity.getToolBarManager();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only reached when a subclass's onCreateView calls super.
        mToolBarManager = mActivity.getToolBarManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All pages of the activity share one toolbar manager, so it is renewed whenever this
        // page's view goes away.
        mToolBarManager.renew();
    }


    /**
     * 权限失效
     */
    @Override
    public void showIdentityInvalidationUi(String message) {
        // A fresh helper is made for each call, so its lazily built dialog is never reused and
        // always shows this message.
        new HkBadAuthorityViewHelper(getActivity()).showDialog4IdentityInvalidation(message);

    }

    /**
     * 权限拒绝
     */
    @Override
    public void showPermissionRejectUi(String message) {
        new HkBadAuthorityViewHelper(getActivity()).showPermissionRejectUi(message);
    }

    /**
     * 用户被强制踢出
     */
    @Override
    public void showKickOutUi(String message) {
        new HkBadAuthorityViewHelper(getActivity()).showKickOutUi(message);
    }

}
