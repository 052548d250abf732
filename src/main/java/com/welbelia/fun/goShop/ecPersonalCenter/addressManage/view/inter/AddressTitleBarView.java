package com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * The address host's title bar: title, and on the right save (editor), manager and add (list).
 */
public interface AddressTitleBarView extends CaBaseTitleBarView<AddressTitleBarView> {
    AddressTitleBarView showManager(boolean show);

    AddressTitleBarView showAdd(boolean show);

    AddressTitleBarView clickManager(View.OnClickListener clickListener);
}
