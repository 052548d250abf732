// Stand-in for the maker's inboxMsg library: base of the notification centre's pages; user, dialogs and app pages are the host's.
package com.welbelia.fun.inboxMsg.view.base;

import android.app.Activity;
import android.net.Uri;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseMvpFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/** The host activity must implement InboxMsgContainerView. */
public abstract class InboxMsgBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends CaBaseMvpFragment<V, P>
        implements UserBadAuthorityView<UserInterface>, AppPageStarterView {
    protected InboxMsgContainerView mContainerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContainerView = (InboxMsgContainerView) activity;
    }

    public InboxMsgToolBarManager getToolBarManager() {
        return mContainerView.getInboxMsgToolBarView();
    }

    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return mContainerView.getUser_2();
    }

    @Override
    public void showKickOutUiAction(String msg) {
        mContainerView.showKickOutUiAction(msg);
    }

    @Override
    public void showPermissionRejectUiAction(String msg) {
        mContainerView.showPermissionRejectUiAction(msg);
    }

    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        mContainerView.showIdentityInvalidationUiAction(msg);
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return mContainerView.showUserLoginUiAction();
    }

    @Override
    public void showUserNoExistUiAction() {
        mContainerView.showUserNoExistUiAction();
    }

    @Override
    public void startAppModule1_0Common(Uri uri) {
        mContainerView.startAppModule1_0Common(uri);
    }

    @Override
    public void startAppModule1_1HongkongCommon(Uri uri) {
        mContainerView.startAppModule1_1HongkongCommon(uri);
    }

    @Override
    public void startAppModule1_2MainlandCommon(Uri uri) {
        mContainerView.startAppModule1_2MainlandCommon(uri);
    }

    @Override
    public void startAppModule2_1GoShopEcommerce(Uri uri) {
        mContainerView.startAppModule2_1GoShopEcommerce(uri);
    }

    @Override
    public void startAppModule2_2hkOldMerchant(Uri uri) {
        mContainerView.startAppModule2_2hkOldMerchant(uri);
    }

    @Override
    public void startAppModule2_3ClubBooking(Uri uri) {
        mContainerView.startAppModule2_3ClubBooking(uri);
    }

    @Override
    public void startAppModule2_4Announce(Uri uri) {
        mContainerView.startAppModule2_4Announce(uri);
    }

    @Override
    public void startAppModule2_5UniversalAnnounce(Uri uri) {
        mContainerView.startAppModule2_5UniversalAnnounce(uri);
    }

    @Override
    public void startAppModule2_6EasyLife(Uri uri) {
        mContainerView.startAppModule2_6EasyLife(uri);
    }

    @Override
    public void startAppModule2_7PatrolTask(Uri uri) {
        mContainerView.startAppModule2_7PatrolTask(uri);
    }

    @Override
    public boolean startAppModule3_projectCustom(Uri uri) {
        return mContainerView.startAppModule3_projectCustom(uri);
    }

    @Override
    public void startWebPage(Uri uri) {
        mContainerView.startWebPage(uri);
    }
}
