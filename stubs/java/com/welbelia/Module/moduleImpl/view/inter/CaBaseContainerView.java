// Stand-in for the maker's Module library (views): the activity that hosts a module's pages.
package com.welbelia.Module.moduleImpl.view.inter;

public interface CaBaseContainerView {
    /** Closes the page on top, as the back key does. */
    void pageBack();
}
