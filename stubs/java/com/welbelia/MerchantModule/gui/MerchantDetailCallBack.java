// Stand-in for the maker's MerchantModule library (gui): what the host does for a merchant page's map, menu, share and favourite buttons.
package com.welbelia.MerchantModule.gui;

import android.content.Context;

import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantDetail;
import com.welbelia.MerchantModule.bean.MerchantItem;

public interface MerchantDetailCallBack {
    void initShellUi(Context context, MerchantClass mc, MerchantDetail detail);

    /** @return whether the new state was taken (the button then shows it) */
    boolean afterFavouriteStateChange(Context context, MerchantDetail detail, boolean isFavourite);

    void onStamp(Context context, MerchantDetail detail);

    void onMapBtnClick(Context context, MerchantDetail detail);

    boolean checkIsInFavourite(Context context, MerchantItem item);

    void onMenu(Context context, MerchantDetail detail, String title);

    void onShare(Context context, MerchantDetail detail);
}
