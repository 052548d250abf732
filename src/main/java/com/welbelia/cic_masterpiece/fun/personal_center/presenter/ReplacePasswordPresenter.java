/*
 * Changes the logged-in user's password after checking the three entered strings locally.
 * editPassword runs a fixed chain of checks, each showing its own message and stopping at the
 * first failure. It then reads the stored login and subscribes to the data manager's password call
 * with the old and new password. Success is passed to the view's doAfterRequestSucc, failures are
 * sorted by exception type, and each subscription goes into one CompositeSubscription.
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
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.ReplacePasswordFragment;
import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceBgErrorException;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;
import com.welbelia.mainland.publibs.helper.Helper_String;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ReplacePasswordPresenter extends BasePresenter<ReplacePasswordFragment> {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    /**
     * Checks run in this order: old password present, new present, confirmation present, new
     * equals confirmation, length 6 to 20, then Helper_String.isLetterDigit on both. For example,
     * new "abc12" confirmed by "abc12" passes the first four checks and fails on length, showing
     * the format message.
     */
    public void editPassword(Context context,String OldPassWord,String NewPassWord,String ConfirmPassWord){
        if (TextUtils.isEmpty(OldPassWord)){
            getView().showInfo(getView().getResourceString(R.string.personCenter_please_enter_password));
            return;
        }else if (TextUtils.isEmpty(NewPassWord)){
            getView().showInfo(getView().getResourceString(R.string.personCenter_please_enter_new_password));
            return;
        }else if (TextUtils.isEmpty(ConfirmPassWord)){
            getView().showInfo(getView().getResourceString(R.string.personCenter_please_enter_new_password_again));
            return;
        }else if (!NewPassWord.equals(ConfirmPassWord)){
            getView().showInfo(getView().getResourceString(R.string.personCenter_two_password_different));
            return;
        }else if (NewPassWord.length()>20||NewPassWord.length()<6||ConfirmPassWord.length()>20||ConfirmPassWord.length()<6){
            getView().showInfo(getView().getResourceString(R.string.personCenter_new_password_informat));
            return;
        }  else if (Helper_String.isLetterDigit(NewPassWord)&&Helper_String.isLetterDigit(ConfirmPassWord)){

        }else {
            getView().showInfo(getView().getResourceString(R.string.personCenter_new_password_informat));
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        // A missing login ends the call quietly after validation has passed.
        UserLoginBean userLoginBean = null;
        try {
            userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            return;
        }
        // Only the old and new passwords are sent; the confirmation is used only for local
        // matching.
        Subscription subscription = PersonalCenterDataManager.EditPasswordObservable(context, userLoginBean,OldPassWord,NewPassWord)
                .subscribe(new Action1<ResultDataBean>() {
                    @Override
                    public void call(ResultDataBean getPopListBean) {
                        if (isViewAttached()) {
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
                        // An error code the authority handler leaves alone shows the reset-failed
                        // message; unlike the network cases, every error-code exception and any
                        // other type then still reaches the stack trace print.
                        if (e instanceof TheMasterPieceErrorCodeException) {
                            RequestStatus requestStatus = ((TheMasterPieceErrorCodeException) e).getRequestStatus();
                            boolean needView = HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(getView(), requestStatus);
                            if (!needView) {
                                getView().showInfo(getView().getResourceString(R.string.personCenter_Password_reset_failed));
                            }
                        }
                        e.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
