// Stand-in for the maker's NecessityModule library (gui): a host's listener on the class list page (no host of this app gives one).
package com.welbelia.NecessityModule.gui;

public interface OnFragmentLifeCycleListener {
}
