/*
 * Fetches the current user's record from the server whenever a view attaches and passes it to
 * UpdateUserInfoView. attachView calls GetCurrentUserInfo straight after the base attach, so the
 * view is already attached when the request starts. The single stored Subscription links the
 * request to detachView, which unsubscribes it so a late reply is dropped.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.inter.UpdateUserInfoView;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalCenterDataManager;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class UpdateUserInfoPresenter extends MvpBasePresenter<UpdateUserInfoView> {

    /**
     * Holds the latest request; each call to GetCurrentUserInfo replaces it, so detachView cancels
     * only the most recent one.
     */
    private Subscription mSubscription;

    @Override
    public void attachView(UpdateUserInfoView view) {
        super.attachView(view);
        // Must come after super.attachView, since GetCurrentUserInfo returns at once when no view
        // is attached.
        GetCurrentUserInfo();
    }

    public void GetCurrentUserInfo (){
        if (!isViewAttached()) {
            return;
        }
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            return;
        }
        // Uses the application-wide context from AppApplication, as no context parameter is passed
        // to this method.
        mSubscription = PersonalCenterDataManager.GetCurrentUserInfo(AppApplication.getContext(), userLoginBean)
                .subscribe(new Action1<UserLoginBean>() {
                    @Override
                    public void call(UserLoginBean getLoginBean) {
                        if (isViewAttached()) {
                            getView().doAfterGetUserInfo(getLoginBean);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (e instanceof NoSuchElementException
                                || e instanceof TheMasterPieceBgErrorException
                                || e instanceof ServerResultFormatException) {
                            getView().showInfo(getView().getResourceString(R.string.network_erro));
                            return;
                        }
                        if (e instanceof TheMasterPieceErrorCodeException) {
                            RequestStatus requestStatus = ((TheMasterPieceErrorCodeException) e).getRequestStatus();
                           int stateCode = requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();
                            // State code 1005 and any other code show the same fixed message; they
                            // differ only in that other codes also print a stack trace.
                            if (stateCode==1005){
                                getView().showInfo("后台正在休息，请稍候重试哟~");
                                return;
                            }else {
                                getView().showInfo("后台正在休息，请稍候重试哟~");
                                e.printStackTrace();
                                return;
                            }

                        }
                        // Exception types not matched above print a trace and show nothing to the
                        // user.
                        e.printStackTrace();
                    }
                });
    }
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The null check covers a detach before any request started, for example when no login was
        // stored.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

}
