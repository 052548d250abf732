/*
 * Fetches one e-card through ECardModule and reports to an ECardDetailView. The last card stays in
 * mECardBean, which the view reads through getECardBean after showECardDetailUi.
 */
package com.welbelia.fun.ecard.presenter;

import com.welbelia.fun.ecard.ECardModule;
import com.welbelia.fun.ecard.model.bean.ECardBean;
import com.welbelia.fun.ecard.view.inter.ECardDetailView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.NoSuchElementException;

/**
 * Loads the card (QR code, number, how long the code is valid). Reloads keep the card shown until
 * the new one comes.
 */
public class ECardDetailPresenter extends BasePresenter<ECardDetailView> {
    private final String mECardId;
    private ECardBean mECardBean;

    public ECardDetailPresenter(String eCardId) {
        mECardId = eCardId;
    }

    public void updateECardDetail() {
        if (!isViewAttached()) {
            return;
        }
        // Loading shows only before a first card arrives; on later calls the old card stays up
        // until the reply replaces it.
        if (mECardBean == null) {
            getView().showLoadingECardDetailUi();
        }
        ECardModule.getInstance().getECard(getContext(), mECardId).subscribe(bean -> {
            mECardBean = bean;
            // The view may have detached while the request ran, so it is checked again before each
            // callback.
            if (isViewAttached()) {
                getView().showECardDetailUi();
            }
        }, e -> {
            if (isViewAttached()) {
                if (e instanceof NoSuchElementException) {
                    getView().showEmptyECardDetailUi();
                } else {
                    getView().showFailECardDetailUi();
                }
            }
        });
    }

    public ECardBean getECardBean() {
        return mECardBean;
    }
}
