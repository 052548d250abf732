/*
 * Presenter for the QR result page that owns a nested AppPageStarterPresenter and binds it to the
 * same view. Attach and detach are forwarded to it in step with the base presenter, so the
 * activity can start an app page through getAppPageStarterPresenter.
 */
package com.welbelia.cic_masterpiece.fun.qrScanner.presenter;

import com.welbelia.cic_masterpiece.fun.qrScanner.view.inter.QrCodeResultView;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.utils.mvp.BasePresenter;

public class QrCodeResultPresenter extends BasePresenter<QrCodeResultView>{

    private AppPageStarterPresenter mAppPageStarterPresenter = new AppPageStarterPresenter();

    /** 构造方法创建后紧接着就调用此方法. */
    @Override
    public void attachView(QrCodeResultView view) {
        super.attachView(view);
        mAppPageStarterPresenter.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mAppPageStarterPresenter.detachView(retainInstance);
    }

    public AppPageStarterPresenter getAppPageStarterPresenter() {
        return mAppPageStarterPresenter;
    }
}
