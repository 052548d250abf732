/*
 * Fluent title bar contract: the save methods return the generic type T for chaining, while the
 * booking-rule image methods return a raw ChbTitleBarView.
 */
package com.welbelia.clubhousebookingmodule.view.base;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

public interface ChbTitleBarView<T extends CaBaseTitleBarView> extends CaBaseTitleBarView<T> {

    ChbTitleBarView showBookingRuleImg(boolean pBookingRuleFlag);

    @Override
    T showSave(boolean pIsShow);

    ChbTitleBarView clickBookingRuleImg(View.OnClickListener pSaveListener);

    @Override
    T clickSave(View.OnClickListener clickListener);
}
