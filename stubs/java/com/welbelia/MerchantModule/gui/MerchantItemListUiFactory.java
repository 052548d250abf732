// Stand-in for the maker's MerchantModule library (gui): a class's merchant list page: its rows and layout (null: the module's).
package com.welbelia.MerchantModule.gui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welbelia.MerchantModule.bean.MerchantItem;

public interface MerchantItemListUiFactory {
    ArrayAdapter<MerchantItem> CreateListAdapter(Context context);

    Integer createContentLayoutId();
}
