package com.welbelia.fun.ecard.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * Shows the card's rules (HTML) as ECardInfoPresenter loads it.
 */
public interface ECardInfoView extends BaseView {
    void showECardInfoUi();

    void showLoadingECardInfoUi();

    void showEmptyECardInfoUi();

    void showFailECardInfoUi();
}
