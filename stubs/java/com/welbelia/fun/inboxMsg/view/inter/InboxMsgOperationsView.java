// Stand-in for the maker's inboxMsg library: a screen that marks messages read or deletes them for its user.
package com.welbelia.fun.inboxMsg.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;

public interface InboxMsgOperationsView extends UserBadAuthorityView<UserInterface> {
}
