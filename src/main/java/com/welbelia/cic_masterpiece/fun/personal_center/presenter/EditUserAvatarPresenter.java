/*
 * Uploads a new avatar image for the logged-in user and routes the outcome back to the personal
 * center fragment. editUserAvatar first checks that a view is attached and that a login record
 * exists, then subscribes to the data manager's avatar call and hands a successful
 * EditUserAvatarBean to the view. Failures are sorted by exception type into a generic network
 * message or the shared error-code handler. Each subscription is added to one
 * CompositeSubscription the presenter keeps.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.presenter;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.inter.HkBadAuthorityErrorCodeViewUtil;
import com.welbelia.cic_masterpiece.fun.personal_center.inter.HkBadAuthorityHandlerView;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalCenterDataManager;
import com.welbelia.cic_masterpiece.fun.personal_center.model.bean.EditUserAvatarBean;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalCenterFragment;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class EditUserAvatarPresenter  extends BasePresenter<PersonalCenterFragment> {
    /**
     * Collects each upload subscription started by editUserAvatar.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    public void editUserAvatar(Context context, byte[] avatarBytes, String avatarFileName){
        if (!isViewAttached()) {
            return;
        }
        UserLoginBean userLoginBean = null;
        // Without a stored login there is no user to attach the upload to, so the call ends
        // silently with no message to the view.
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            return;
        }
        Subscription subscription = PersonalCenterDataManager.EditUserAvatarBeanObservable(context, userLoginBean, avatarBytes, avatarFileName)
                .subscribe(new Action1<EditUserAvatarBean>() {
                    @Override
                    public void call(EditUserAvatarBean getPopListBean) {
                        // The view can detach while the upload is in flight, so the result is
                        // delivered only if one is still attached.
                        if (isViewAttached()) {
                            getView().showAfterEditUserAvatar(getPopListBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Empty streams, background errors and unparseable server replies all show
                        // the same network message and skip the stack trace.
                        if (e instanceof NoSuchElementException
                                || e instanceof TheMasterPieceBgErrorException
                                || e instanceof ServerResultFormatException) {
                           getView().showInfo(getView().getResourceString(R.string.network_erro));
                            return;
                        }
                        if (e instanceof TheMasterPieceErrorCodeException) {
                            // Only the error-code exception carries a RequestStatus; the handler
                            // receives the view cast to HkBadAuthorityHandlerView, which throws
                            // ClassCastException unless the fragment implements that interface.
                            RequestStatus requestStatus = ((TheMasterPieceErrorCodeException) e).getRequestStatus();
                            // If the handler deals with the code, stop here. Otherwise it falls
                            // through to show the generic network message and print the trace.
                            boolean needView = HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView((HkBadAuthorityHandlerView) getView(), requestStatus);
                            if (needView) {
                                return;
                            }
                        }
                        // Reached by any other exception and by error codes the handler leaves
                        // alone; these also print a stack trace.
                        getView().showInfo(getView().getResourceString(R.string.network_erro));
                        e.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
