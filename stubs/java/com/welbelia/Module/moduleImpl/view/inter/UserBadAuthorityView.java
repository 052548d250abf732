// Stand-in for the maker's Module library (views): what a screen does when the server refuses the user.
package com.welbelia.Module.moduleImpl.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

public interface UserBadAuthorityView<U> extends BaseView {
    U getUser_2() throws UserNotLoginException;

    void showKickOutUiAction(String msg);

    void showPermissionRejectUiAction(String msg);

    void showIdentityInvalidationUiAction(String msg);

    /** Emits the logged-in user, after showing the login page if nobody is logged in. */
    Observable<UserInterface> showUserLoginUiAction();

    void showUserNoExistUiAction();
}
