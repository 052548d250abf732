package com.welbelia.fun.ecard.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * Shows the card itself (QR code, number) as ECardDetailPresenter loads it.
 */
public interface ECardDetailView extends BaseView {
    void showECardDetailUi();

    void showLoadingECardDetailUi();

    void showEmptyECardDetailUi();

    void showFailECardDetailUi();
}
