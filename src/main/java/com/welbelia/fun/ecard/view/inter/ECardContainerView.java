/*
 * Contract for the e-card host activity: pages register as current, reach the shared title bar,
 * step back or leave the module, and open the detail or list page, receiving an Observable of the
 * result.
 */
package com.welbelia.fun.ecard.view.inter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.Module.moduleImpl.view.inter.WebOpenView;

import rx.Observable;
import rx_activity_result.Result;

/**
 * The activity that hosts the e-card pages.
 */
public interface ECardContainerView extends WebOpenView {
    void setCurrentFragment(ECardBaseView fragment);

    void pageBack();

    ECardTitleBarView getECardToolBarView();

    void exitECardModule();

    void goBackPage(int backCount);

    <T extends Fragment> Observable<Result<T>> showECardDetailPage(Context context, T caller, String pageTag);

    <T extends Fragment> Observable<Result<T>> showECardListPage(Context context, T caller);
}
