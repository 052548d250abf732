// Stand-in for the maker's Module library (views): the title bar a module's host lends to its pages.
package com.welbelia.Module.moduleImpl.view.inter;

import android.view.View;

public interface CaBaseTitleBarView<T extends CaBaseTitleBarView> {
    T init();

    /** Puts the bar back into its plain state when a page leaves. */
    void renew();

    T setTitle(int titleRes);

    T setTitle(String title);

    T showSave(boolean show);

    T clickSave(View.OnClickListener clickListener);
}
