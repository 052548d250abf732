/*
 * Loads the estate settings through SettingDataManager.getDisclaimer and shows the Android
 * disclaimer text under a localized title, with a loading dialog while the request runs. Three
 * listed exception types show a network-failure message, and other errors are only printed. The
 * request is held in one Subscription, so repeat calls are ignored while it runs and detaching the
 * view cancels it.
 */
package com.welbelia.cic_masterpiece.fun.setting.presenter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.setting.modle.SettingDataManager;
import com.welbelia.cic_masterpiece.fun.setting.modle.bean.EstateSettingInfo;
import com.welbelia.cic_masterpiece.fun.setting.view.inter.DisclaimerView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class DisclaimerPresenter<P extends DisclaimerView> extends BasePresenter<P> {

    /**
     * Non-null and still subscribed means a load is in progress.
     */
    private Subscription mSubscription;

    public void showDisclaimer() {
        if (!isViewAttached()) {
            return;
        }
        // A second call while a load is still subscribed does nothing, so only one loading dialog
        // and one request exist at a time.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        showLoadingDialog();
        mSubscription =
                SettingDataManager.getDisclaimer()
                        .subscribe(new Action1<EstateSettingInfo>() {
                                       @Override
                                       public void call(EstateSettingInfo entity) {
                                           // The loading dialog is closed first in both callbacks,
                                           // before any early return.
                                           dismissLoadingDialog();
                                           if (!isViewAttached()) {
                                               return;
                                           }
                                           // A null entity leaves the dialog closed and shows
                                           // nothing.
                                           if (entity == null) {
                                               return;
                                           }
                                           String title = getView().getResourceString(R.string
                                                   .hkUtils_settings_disclaimer);
                                           getView().showDisclaimerUi(title, entity.getAndroidDisclaimer());
                                       }
                                   }

                                , new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        dismissLoadingDialog();
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        // Only these three types give the user a message; any
                                        // other error is printed and the screen stays as it was.
                                        if (throwable instanceof NoSuchElementException
                                                || throwable instanceof ModelSource.NetworkException
                                                || throwable instanceof ServerResultFormatException
                                                ) {
                                            getView().showInfo(getView().getResourceString(R.string.util_toast_network_fail));
                                        } else {
                                            throwable.printStackTrace();
                                        }
                                    }
                                }
                        );
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing keeps both callbacks from running on a detached view and marks the
        // subscription unsubscribed, so a later showDisclaimer can start again.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


}
