/*
 * Fetches the e-card through ECardModule and keeps its CICMemberInfo HTML, which the ECardInfoView
 * reads through getContentStr after showECardInfoUi.
 */
package com.welbelia.fun.ecard.presenter;

import com.welbelia.fun.ecard.ECardModule;
import com.welbelia.fun.ecard.view.inter.ECardInfoView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.NoSuchElementException;

/**
 * Loads the card's rules (HTML, CICMemberInfo).
 */
public class ECardInfoPresenter extends BasePresenter<ECardInfoView> {
    private final String mECardId;
    private String mContentStr;

    public ECardInfoPresenter(String eCardId) {
        mECardId = eCardId;
    }

    public void updateECardInfo() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingECardInfoUi();
        ECardModule.getInstance().getECard(getContext(), mECardId).subscribe(bean -> {
            // Only this field of the reply is kept; a reload fetches the whole card again.
            mContentStr = bean.getCICMemberInfo();
            if (isViewAttached()) {
                getView().showECardInfoUi();
            }
        }, e -> {
            // Skipped when the view has gone; otherwise a missing card shows the empty state and
            // other errors the failure state.
            if (isViewAttached()) {
                if (e instanceof NoSuchElementException) {
                    getView().showEmptyECardInfoUi();
                } else {
                    getView().showFailECardInfoUi();
                }
            }
        });
    }

    public String getContentStr() {
        return mContentStr;
    }
}
