// Stand-in for the maker's NecessityModule library (gui): what the host does for a supplier page's favourite, share and map buttons.
package com.welbelia.NecessityModule.gui;

import android.content.Context;

import com.welbelia.NecessityModule.bean.NecessityClass;
import com.welbelia.NecessityModule.bean.NecessityItem;

public interface NecessityDetailCallBack {
    boolean checkIsInFavourite(Context context, NecessityItem necc_Item);

    void onShare(Context context, NecessityItem necc_Item);

    /** @return whether the new state was taken (the button then shows it) */
    boolean afterFavouriteStateChange(Context context, NecessityItem necc_Item, boolean newFavouriteState);

    void onMapBtnClick(Context context, NecessityItem item);

    void initShellUi(Context context, NecessityClass necc_Class, NecessityItem necc_Item);
}
