// Stand-in for the maker's NecessityModule library (gui): a class's supplier list page: its layout (a ListView lifeModule_list), rows and data hooks.
package com.welbelia.NecessityModule.gui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welbelia.NecessityModule.bean.NecessityItem;

public interface NecessityItemListUiFactory {
    NecessityItemListCallBack createCallBack();

    int createContentLayoutId();

    ArrayAdapter<NecessityItem> CreateListAdapter(Context context);

    ArrayAdapter<NecessityItem> CreateTaxiListAdapter(Context context);
}
