// Stand-in for the maker's MerchantModule library (gui): the host app's screens for the merchant pages (names as the maker's necessity module has them).
package com.welbelia.MerchantModule.gui;

import android.content.Context;

import com.welbelia.MerchantModule.bean.MerchantClass;

public interface MerchantUiFactory {
    MerchantClassListUiFactory CreateNecessityClassListUIfactory(Context context, MerchantConfiguration configuration);

    MerchantItemListUiFactory CreateNecessityItemListUIfactory(Context context, MerchantConfiguration configuration);

    MerchantDetailUiFactory CreateNecessityDetailUIfactory(Context context, MerchantConfiguration configuration, MerchantClass mc);
}
