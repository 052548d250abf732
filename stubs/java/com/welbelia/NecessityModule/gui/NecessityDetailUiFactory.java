// Stand-in for the maker's NecessityModule library (gui): a supplier's page: its layout, offer rows and button callbacks.
package com.welbelia.NecessityModule.gui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welbelia.NecessityModule.bean.NecessityList;

public interface NecessityDetailUiFactory {
    int createContentLayoutId();

    ArrayAdapter<NecessityList> CreateNecessityObjListAdapter(Context context);

    NecessityDetailCallBack createCallBack();
}
