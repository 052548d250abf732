// Stand-in for the maker's InboxModule library (views): the inbox's merchants of one kind.
package com.welbelia.InboxModule.view.interf;

import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.utils.mvp.BaseView;

public interface InboxMerchantListView extends BaseView {
    /** The rows are read from the presenter. */
    void updateView();

    void closePage();

    void go2MerchantPage(int adapterPosition, MerchantClass merchantClass, MerchantItem item);
}
