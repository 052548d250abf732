/*
 * Fetches the e-card through ECardModule and keeps only its CICMemberImage. The ECardImageView
 * reads it through getECardImage once showECardImageUi is called.
 */
package com.welbelia.fun.ecard.presenter;

import com.welbelia.fun.ecard.ECardModule;
import com.welbelia.fun.ecard.view.inter.ECardImageView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.NoSuchElementException;

/**
 * Loads the address of the card's picture (CICMemberImage).
 */
public class ECardImagePresenter extends BasePresenter<ECardImageView> {
    private final String mECardId;
    private String mECardImage;

    public ECardImagePresenter(String eCardId) {
        mECardId = eCardId;
    }

    public void updateECardImage() {
        if (!isViewAttached()) {
            return;
        }
        // Unlike the detail presenter, every call shows the loading state first, even when an
        // image is already held.
        getView().showLoadingECardImageUi();
        ECardModule.getInstance().getECard(getContext(), mECardId).subscribe(bean -> {
            mECardImage = bean.getCICMemberImage();
            if (isViewAttached()) {
                getView().showECardImageUi();
            }
        }, e -> {
            if (isViewAttached()) {
                // NoSuchElementException, raised when the user has no card, means the empty state;
                // any other error means the failure state.
                if (e instanceof NoSuchElementException) {
                    getView().showEmptyECardImageUi();
                } else {
                    getView().showFailECardImageUi();
                }
            }
        });
    }

    public String getECardImage() {
        return mECardImage;
    }
}
