/*
 * Contract for the bar shared by the e-card pages; the setters return the bar, so calls can be
 * chained after init.
 */
package com.welbelia.fun.ecard.view.inter;

import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * The e-card pages' title bar: title, a save action and the card-rule (ECard) action.
 */
public interface ECardTitleBarView {
    ECardTitleBarView init();

    void renew();

    Toolbar getToolbar();

    TextView getTitleView();

    void showToolBarView();

    void dismissToolBarView();

    ECardTitleBarView setTitle(@StringRes int titleRes);

    ECardTitleBarView setTitle(String title);

    ECardTitleBarView clickTitle(View.OnClickListener onClickListener);

    /**
     * Each action has a show setter and a click setter, so a page sets visibility and listener
     * separately.
     */
    ECardTitleBarView showSave(boolean show);

    ECardTitleBarView clickSave(View.OnClickListener onClickListener);

    ECardTitleBarView showECard(boolean show);

    ECardTitleBarView clickECard(View.OnClickListener onClickListener);
}
