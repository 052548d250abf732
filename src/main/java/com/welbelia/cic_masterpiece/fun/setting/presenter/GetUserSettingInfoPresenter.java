/*
 * Fetches the settings for the logged-in user and shows them on a UserSettingInfoView. A missing
 * login or any failure becomes showFailSettingUiAction. Errors then go through the common
 * exception handler and, for network-type errors, a toast.
 */
package com.welbelia.cic_masterpiece.fun.setting.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.setting.modle.SettingDataManager;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.cic_masterpiece.fun.setting.view.inter.UserSettingInfoView;
import com.welbelia.hkUtils.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class GetUserSettingInfoPresenter<U extends UserInterface> extends BasePresenter<UserSettingInfoView<U>> {
    private Subscription mSubscription;

    public void reqSettingInfo() {
        if (!isViewAttached()) {
            return;
        }

        UserInterface user;
        // If getUser_2 throws UserNotLoginException, the fail state is shown and no request is
        // sent.
        try {
            user = getView().getUser_2();
        } catch (UserNotLoginException e) {
            getView().showFailSettingUiAction();
            return;
        }

        // The user's id and token go into the request, and the result shares SettingDataManager's
        // single cached SettingInfo with the plain request.
        mSubscription = SettingDataManager.getUserSettingInfoObservable(user).subscribe(new Action1<SettingInfo>() {
            @Override
            public void call(SettingInfo settingInfo) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showSettingUiAction(settingInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }

                // Shown on every error while the view is attached, before the common handler,
                // which may then end handling early.
                getView().showFailSettingUiAction();

                if (ModelSourceExceptionUtils.dealCommonException(throwable, (BaseView) getView())) {
                    return;
                }

                // Only these three types lead to the network-failure toast; other errors are
                // printed.
                if (throwable instanceof NoSuchElementException
                        || throwable instanceof ModelSource.NetworkException
                        || throwable instanceof ServerResultFormatException
                        ) {
                    getView().showInfo(
                            getView().getResourceString(R.string.util_toast_network_fail));
                } else {
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels the stored request so neither callback touches a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
