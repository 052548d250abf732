// Stand-in for the maker's NecessityModule library (gui): the host's own request and parser for a class's suppliers; null: the module's.
package com.welbelia.NecessityModule.gui;

import android.content.Context;

import com.welbelia.NecessityModule.bean.NecessityClass;
import com.welbelia.NecessityModule.bean.NecessityItem;
import com.welbelia.utils.serverrequest.HttpRequestable;

import java.util.ArrayList;

public interface NecessityItemListCallBack {
    HttpRequestable createRequester4GetNecessity(NecessityClass necc_Class);

    ArrayList<NecessityItem> parseResult2NecessityItems(Context context, String result);
}
