// Stand-in for the maker's hkUtils library (pc_hk): refreshes the logged-in user from the back end.
package com.welbelia.hkUtils.pc_hk.presenter;

import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.hkUtils.HkUtilsModule;
import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.hkUtils.pc_hk.model.PersonalCenterDataManager;
import com.welbelia.utils.mvp.BasePresenter;

import rx.Observable;
import rx.Subscription;

/**
 * The user comes from the app's PcHKCallBack; the fresh JSON goes back to it (setUserJsonStr) and
 * to the view. No user, or a failed call, leaves everything as it was.
 */
public class UpdateUserInfoPresenter<V extends UpdateUserInfoView> extends BasePresenter<V> {
    private Subscription mSubscription;

    public void updateCurrentUserInfo() {
        final HkUtilsModule.PcHKCallBack callBack = HkUtilsModule.getInstance().getPcHKCallBack();
        if (callBack == null || !isViewAttached() || !BaseAppConfiguration.getInstance().ifIsLogin()) {
            return;
        }
        mSubscription = Observable.fromCallable(callBack::getUserHK)
                .flatMap(user -> PersonalCenterDataManager.GetCurrentUserInfo(getView().getContext(), user))
                .subscribe(json -> {
                    if (isViewAttached()) {
                        callBack.setUserJsonStr(json);
                        getView().doAfterGetUserInfo(json);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
