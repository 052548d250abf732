// Stand-in for the maker's hkUtils library (easyLife): a page that asks for the easy-living web page's address.
package com.welbelia.hkUtils.easyLife.view.inter;

import com.welbelia.utils.mvp.BaseView;

public interface GetEasyLifeUrlView extends BaseView {
    void showGetWebUrlSuccUi();

    void showLoadingGetWebUrlUi();

    void showEmptyGetWebUrlUi();

    void showFailGetWebUrlUi();
}
