// Stand-in for the maker's NecessityModule library (gui): the host's own request and parser for the class list; null: the module's.
package com.welbelia.NecessityModule.gui;

import android.content.Context;

import com.welbelia.Module.bean.Estate;
import com.welbelia.NecessityModule.bean.NecessityClass;
import com.welbelia.utils.serverrequest.HttpRequestable;

import java.util.ArrayList;

public interface NecessityClassListCallBack {
    HttpRequestable createRequester4getNecessityClassList(Estate estate);

    ArrayList<NecessityClass> parseResult2NecessityClasses(Context context, String result);
}
