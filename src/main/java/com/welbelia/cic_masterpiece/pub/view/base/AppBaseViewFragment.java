/*
 * Fragment base that resolves its host activity once on attach and forwards every user-lookup and
 * bad-authority UI request to that AppBaseActivity. A fragment therefore shows the same login,
 * kick-out, permission-reject and identity-invalidation UI as its activity. The forwarding calls
 * only work after the fragment is attached.
 */
package com.welbelia.cic_masterpiece.pub.view.base;

import android.app.Activity;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

import rx.Observable;

public abstract class AppBaseViewFragment extends CaBaseViewFragment implements HkBadAuthorityHandlerView, UserBadAuthorityView<UserInterface> {

	/**
	 * Host activity, cast in onAttach; it is null before attachment, so any forwarding method
	 * called earlier throws NullPointerException.
	 */
	private AppBaseActivity mContainerActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A failed cast is caught and rethrown as a ClassCastException naming the host class.
		// Attaching to an activity that is not an AppBaseActivity therefore fails at once rather
		// than at the first forwarded call.
		try {
			mContainerActivity = (AppBaseActivity) activity;
		}catch (Exception e) {
			throw new ClassCastException(activity.getClass().getName()+"必须继承自AppBaseActivity");
		}
	}

	@Override
	public UserLoginBean getUser_2() throws UserNotLoginException {
		return mContainerActivity.getUser_3();
	}

	@Override
	public void showUserNoExistUiAction() {
		mContainerActivity.showUserNoExistUiAction();
	}

	@Override
	public void showIdentityInvalidationUi(String show) {
		mContainerActivity.showIdentityInvalidationUi(show);
	}

	@Override
	public void showPermissionRejectUi(String show) {
		mContainerActivity.showPermissionRejectUi(show);
	}

	@Override
	public void showKickOutUi(String show) {
		mContainerActivity.showKickOutUi(show);
	}

	@Override
	public void showUserLoginUi() {
		mContainerActivity.showUserLoginUi();
	}

	@Override
	public void showIdentityInvalidationUiAction(String show) {
		mContainerActivity.showIdentityInvalidationUiAction(show);
	}

	@Override
	public void showKickOutUiAction(String show) {
		mContainerActivity.showKickOutUiAction(show);
	}

	@Override
	public Observable<UserInterface> showUserLoginUiAction() {
		return mContainerActivity.showUserLoginUiAction();
	}

	@Override
	public void showPermissionRejectUiAction(String show) {
		mContainerActivity.showPermissionRejectUiAction(show);
	}



}
