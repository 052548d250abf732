// Stand-in for the maker's InboxModule library (views): the inbox's estate notices.
package com.welbelia.InboxModule.view.interf;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.utils.mvp.BaseView;

import gui.NoticeDetailBean;

public interface InboxNoticeListView<U> extends BaseView {
    /** The rows are read from the presenter. */
    void updateView();

    void showInboxAnnounceUi(long serialNo);

    void showInboxNoticeEmptyUi();

    void closePage();

    /** Shows the notice's PDF (detail.getMobileContent()); item is what a favourite keeps. */
    void showLocalPdf(NoticeDetailBean detail, AnnounceItemListBean item);
}
