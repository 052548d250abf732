package com.welbelia.fun.ecard.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * Shows the card's picture as ECardImagePresenter loads it.
 */
public interface ECardImageView extends BaseView {
    void showECardImageUi();

    void showLoadingECardImageUi();

    void showEmptyECardImageUi();

    void showFailECardImageUi();
}
