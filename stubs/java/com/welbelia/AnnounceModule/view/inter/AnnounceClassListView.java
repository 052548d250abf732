// Stand-in for the maker's AnnounceModule library (views): the notice class list page.
package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.AnnounceModule.model.bean.AnnounceClassListBean;
import com.welbelia.utils.mvp.BaseView;

import java.util.ArrayList;

public interface AnnounceClassListView<U> extends BaseView {
    void showPageLoadingUi();

    void showAnnounceClassListUi(ArrayList<AnnounceClassListBean> beans);

    void showEmptyAnnounceClassListUi();

    void showFailAnnounceClassListUi();
}
