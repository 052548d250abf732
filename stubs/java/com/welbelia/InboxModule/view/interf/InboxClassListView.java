// Stand-in for the maker's InboxModule library (views): the old inbox's class list with counts.
package com.welbelia.InboxModule.view.interf;

import com.welbelia.utils.mvp.BaseView;

public interface InboxClassListView extends BaseView {
    void go2EstateInfoListPage();

    /** classEngName: "F&B", "Shopping" or "Others". */
    void go2MerchantListPage(String classEngName);

    void setNoticeListCountUiVisibility(boolean isShow);

    void updateCountUi(int estateInfoCount, int foodCount, int shoppingCount, int serviceCount);
}
