// Stand-in for the maker's Module library: how a module page tells its host shell the page title.
package com.welbelia.Module;

import android.content.Context;

public interface OnModuleFragmentListener {
    void setShellUi(Context context, String fragmentTitle);
}
