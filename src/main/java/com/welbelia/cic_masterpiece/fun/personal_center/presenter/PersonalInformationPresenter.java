/*
 * Saves the logged-in user's mobile number and email address to the server and mirrors them into
 * the local login record. editUserInfo checks for an attached view, rejects a non-empty email that
 * SysRes.isEmailStrValid refuses, reads the stored login, then subscribes to the data manager's
 * edit call. On success the new values are written into the same UserLoginBean and saved through
 * AppConfiguration before the view is told. Failures are split by exception type.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.inter.HkBadAuthorityErrorCodeViewUtil;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalCenterDataManager;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalInformationFragment;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人信息修改的
 */

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationFragment> {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    public void editUserInfo(Context context, String mobile, String emailAddr){
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(mobile)){
        }
        // An empty or null email bypasses the format check and is sent unchanged; only a non-empty
        // address is validated, and a refused one stops here with an error message before any
        // request.
        if (!TextUtils.isEmpty(emailAddr)&&!SysRes.isEmailStrValid(emailAddr)){
            getView().showInfo(getView().getResourceString(R.string.personCenter_error_email_addr));
            return;
        }
        UserLoginBean userLoginBean;
        try {
            // With no stored login the edit is abandoned without telling the view.
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            return;
        }
        Subscription subscription = PersonalCenterDataManager.EditUserInfoObservable(context, userLoginBean,mobile,emailAddr)
                .subscribe(new Action1<UserLoginBean>() {
                    @Override
                    public void call(UserLoginBean getPopListBean) {
                        // The values written back are the ones the user entered, not fields of the
                        // server's reply, and they are saved before the view check so the local
                        // record updates even if the screen has gone.
                        userLoginBean.setEmail(emailAddr);
                        userLoginBean.setMobilePhone(mobile);
                        AppConfiguration.getInstance().setUserLoginBean(userLoginBean).commitSave();
                        if (isViewAttached()) {
                            getView().showInfo(getView().getResourceString(R.string.personCenter_Changed_successfully));
                            getView().doAfterRequestSucc(getPopListBean);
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
                        // An error code the authority handler does not take shows the
                        // modify-failed message and returns without a stack trace.
                        if (e instanceof TheMasterPieceErrorCodeException) {
                            RequestStatus requestStatus = ((TheMasterPieceErrorCodeException) e).getRequestStatus();
                            int stateCode = requestStatus.getStateCode();
                            String stateMsg = requestStatus.getStateMsg();
                            boolean needView = HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(getView(), requestStatus);
                            if (needView) {
                                return;
                            }
                            getView().showInfo(getView().getResourceString(R.string.personCenter_Modify_failed));
                            return;
                        }
                        // Any other exception type only prints its trace; the user sees no
                        // message.
                        e.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
