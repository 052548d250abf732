// Stand-in for the maker's inboxMsg library: the notification centre's list screen.
package com.welbelia.fun.inboxMsg.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;

public interface InboxMsgMultiListView extends UserBadAuthorityView<UserInterface> {
    void showInboxMsgListUi();

    /** isFirstPage: nothing to show yet; isRefreshing false: the pull-to-refresh spinner stops. */
    void showLoadingInboxMsgListUi(boolean isFirstPage, boolean isRefreshing, boolean isInEditionMode);

    void showEmptyInboxMsgListUi();

    void showFailInboxMsgListUi();

    void showSelectedInboxMsgUiAction(InboxMsgBean bean);
}
