// Stand-in for the maker's AnnounceModule library (views): one class's paged announcement list.
package com.welbelia.AnnounceModule.view.inter;

import com.welbelia.utils.mvp.BaseView;

public interface AnnounceItemListView<U> extends BaseView {
    /** The rows are read from the presenter (getAnnounceItemListBean / getAnnounceItemListCount). */
    void updateAnnounceItemListUi();

    void showFailAnnounceItemListUi();

    void showEmptyAnnounceItemListUi();

    void showLoadingAnnounceItemListUi(boolean showProgressBar, boolean keepRefreshing, boolean loadingMore);
}
