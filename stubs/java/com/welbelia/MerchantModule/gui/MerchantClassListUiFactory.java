// Stand-in for the maker's MerchantModule library (gui): the class list page: its layout (a ListView merchant_list) and rows (null: the module's).
package com.welbelia.MerchantModule.gui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welbelia.MerchantModule.bean.MerchantClass;

public interface MerchantClassListUiFactory {
    int createContentLayoutId();

    ArrayAdapter<MerchantClass> CreateListAdapter(Context context);
}
