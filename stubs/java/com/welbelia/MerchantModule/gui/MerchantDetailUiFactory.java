// Stand-in for the maker's MerchantModule library (gui): a merchant's page: its layout, description colour (null: the layout's) and button callbacks.
package com.welbelia.MerchantModule.gui;

public interface MerchantDetailUiFactory {
    MerchantDetailCallBack createCallBack();

    String getDescColorString();

    int createContentLayoutId();
}
