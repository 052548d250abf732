/*
 * Abstract base for the address-page fragments that binds each one to its host activity, which
 * must implement AddressContainerView. On attach it registers itself with that container as the
 * current fragment and takes the support fragment manager. On view creation it fetches the toolbar
 * from the container and renews it. The user-authority callbacks are forwarded to the container,
 * so subclasses share the host's login and session handling. onAttach must run before
 * onViewCreated, because onViewCreated reads mContainerView.
 */
package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseMvpFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.inter.AddressContainerView;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.inter.AddressTitleBarView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * Common Fragment for the address
 */

public abstract class AddressBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends
        CaBaseMvpFragment<V, P> implements UserBadAuthorityView<UserInterface> {

    protected AddressContainerView mContainerView;
    protected AddressTitleBarView mToolBarManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //++第一个工作章节
        //0.初始化mContainerView
        if (!(activity instanceof AddressContainerView)) {
            // The check only covers the interface; the cast to FragmentActivity below still throws
            // ClassCastException if the host is not one.
            throw new RuntimeException("该fragment所在的activity必须继承自FragmentActivity，且实现AddressContainerView接口");
        }
        mContainerView = (AddressContainerView) activity;
        // Registers this fragment with the host so the container knows which page is current.
        mContainerView.setCurrentFragment(this);
        // Fills the inherited mFragmentManager from the host's support fragment manager.
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        //--第一个工作章节
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar is fetched before super.onViewCreated, so it is already set when subclass
        // code runs after the super call; AddressEditorFragment sets its title right after.
        mToolBarManager = mContainerView.getAddressToolBarView();
        super.onViewCreated(view, savedInstanceState);
        if (mToolBarManager != null) {
            mToolBarManager.renew();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //====================================================应用中的公共方法=================================================
    public AddressContainerView getContainerView() {
        return mContainerView;
    }

    public AddressTitleBarView getToolBarManager() {
        return mToolBarManager;
    }

    //******************************实现mvp中的接口**************************************
    @Override
    public boolean onBackPressed() {
        // Default answer for every address page; the editor overrides it and returns true when it
        // shows its confirm dialog instead of leaving.
        return false;
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        // Delegates to the host, so a UserNotLoginException raised there reaches the caller
        // unchanged.
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String errorMsgStr) {
        mContainerView.showKickOutUiAction(errorMsgStr);
    }

    @Override
    public void showPermissionRejectUiAction(String errorMsgStr) {
        mContainerView.showPermissionRejectUiAction(errorMsgStr);
    }

    @Override
    public void showIdentityInvalidationUiAction(String errorMsgStr) {
        mContainerView.showIdentityInvalidationUiAction(errorMsgStr);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }
}
