/*
 * Fetches the general settings through SettingDataManager.getSettingInfoObservable and passes the
 * result or failure to a single listener. Subclasses such as CallSettingPhonePresenter set that
 * listener before calling reqSettingInfo. Failures also go through the shared common-exception
 * handler and, for network-type errors, a toast.
 */
package com.welbelia.cic_masterpiece.fun.setting.presenter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.setting.modle.SettingDataManager;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.hkUtils.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class GetSettingInfoPresenter<P extends BaseView> extends BasePresenter<P> {
    /**
     * Read when a result arrives, not when the request starts, so a listener replaced mid-request
     * receives that result. A null listener means results are dropped.
     */
    private GetSettingInfoListener mListener;
    private Subscription mSubscription;


    /**
     * Returns this so setting the listener and starting the request can be chained in one
     * statement.
     */
    public GetSettingInfoPresenter<P> setGetSettingInfoListener(GetSettingInfoListener listener) {
        mListener = listener;
        return this;
    }

    public void reqSettingInfo() {
        // Each call cancels any earlier request before starting a new one and storing it
        // in mSubscription, so detachView cancels the only one still running.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = SettingDataManager.getSettingInfoObservable().subscribe(new Action1<com.welbelia.hkUtils.setting
                .modle.bean.SettingInfo>() {
            @Override
            public void call(com.welbelia.hkUtils.setting.modle.bean.SettingInfo settingInfo) {
                if (!isViewAttached()) {
                    return;
                }
                if (mListener != null) {
                    mListener.getSucc(settingInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }

                // The listener hears of the failure before the common handler runs, so it is told
                // even when that handler consumes the error.
                if (mListener != null) {
                    mListener.getFail();
                }

                // When the common handler reports that it dealt with the error, no further message
                // is shown.
                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                    return;
                }

                // These three types get the network-failure toast; anything else is only printed.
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
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface GetSettingInfoListener {
        void getSucc(SettingInfo data);

        void getFail();
    }
}
