// Stand-in for the maker's NecessityModule library (gui): the host app's screens for the module's three pages.
package com.welbelia.NecessityModule.gui;

import android.content.Context;

import com.welbelia.NecessityModule.NecessityConfiguration;
import com.welbelia.NecessityModule.bean.NecessityClass;
import com.welbelia.NecessityModule.bean.NecessityItem;

public interface NecessityUiFactory {
    NecessityClassListUiFactory CreateNecessityClassListUIfactory(Context context, NecessityConfiguration config);

    NecessityItemListUiFactory CreateNecessityItemListUIfactory(Context context, NecessityConfiguration config, NecessityClass necc_Class);

    NecessityDetailUiFactory CreateNecessityDetailUIfactory(Context context, NecessityConfiguration config, NecessityClass necc_Class, NecessityItem necc_Item);
}
