// Stand-in for the maker's NecessityModule library (gui): the class list page: its layout (a ListView lifeModule_list), rows and data hooks.
package com.welbelia.NecessityModule.gui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welbelia.NecessityModule.bean.NecessityClass;

public interface NecessityClassListUiFactory {
    NecessityClassListCallBack createCallBack();

    ArrayAdapter<NecessityClass> CreateListAdapter(Context context);

    int createContentLayoutId();

    OnFragmentLifeCycleListener getOnFragmentLifeCycleListener();
}
