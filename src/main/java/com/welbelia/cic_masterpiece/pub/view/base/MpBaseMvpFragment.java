/*
 * MVP fragment base that captures its host as an AppBaseActivity on attach, like the plain view
 * fragment, and routes the current user and authority-failure UI actions to it. Subclasses supply
 * the view and presenter types through the generic parameters passed on to CaBaseMvpFragment.
 */
package com.welbelia.cic_masterpiece.pub.view.base;

import android.app.Activity;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseMvpFragment;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;
import rx.functions.Func1;

public abstract class MpBaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends  CaBaseMvpFragment<V, P> implements UserBadAuthorityView<UserInterface> {

	/**
	 * Set only in onAttach; the delegating methods below dereference it and throw
	 * NullPointerException if called before attachment.
	 */
	private AppBaseActivity mContainerActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mContainerActivity = (AppBaseActivity) activity;
		}catch (Exception e) {
			throw new ClassCastException(activity.getClass().getName()+"必须继承自AppBaseActivity");
		}

	}


	@Override
	public UserInterface getUser_2() throws UserNotLoginException {
		return mContainerActivity.getUser_3();
	}

	@Override
	public void showKickOutUiAction(String de) {
		mContainerActivity.showKickOutUi(de);
	}

	@Override
	public void showPermissionRejectUiAction(String de) {
		mContainerActivity.showPermissionRejectUiAction(de);
	}


	@Override
	public void showIdentityInvalidationUiAction(String message) {
		mContainerActivity.showIdentityInvalidationUiAction(message);
	}

	@Override
	public Observable<UserInterface> showUserLoginUiAction() {
		// Each user emitted by the activity's login flow is cast to UserLoginBean. A value of
		// another type makes the cast throw, and RxJava's map delivers that to subscribers as an
		// error notification.
		return mContainerActivity.showUserLoginUiAction().map(new Func1<UserInterface, UserLoginBean>() {
			@Override
			public UserLoginBean call(UserInterface userInterface) {
				return (UserLoginBean) userInterface;
			}
		});
	}

	@Override
	public void showUserNoExistUiAction() {
		mContainerActivity.showUserNoExistUiAction();
	}
}
