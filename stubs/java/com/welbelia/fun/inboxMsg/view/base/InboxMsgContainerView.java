// Stand-in for the maker's inboxMsg library: the activity that hosts the notification centre's pages.
package com.welbelia.fun.inboxMsg.view.base;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.inboxMsg.R;

/** The host opens the app pages a message leads to and answers for the user. */
public interface InboxMsgContainerView extends CaBaseContainerView, AppPageStarterView, UserBadAuthorityView<UserInterface> {
    int CONTAINER_RES_ID = R.id.container_fragment;

    InboxMsgToolBarManager getInboxMsgToolBarView();
}
