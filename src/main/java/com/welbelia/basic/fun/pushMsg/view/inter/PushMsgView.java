/*
 * Screen contract for push handling, adding page closing and merchant or announcement display to
 * the inherited page-starting, inbox and authority views.
 */
package com.welbelia.basic.fun.pushMsg.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgOperationsView;
import com.welbelia.utils.mvp.BaseView;

public interface PushMsgView extends BaseView, UserBadAuthorityView<UserInterface>, AppPageStarterView, InboxMsgOperationsView {
    void closePage();
    void showMerchantUi(int classId, String msgId);
    void showAnnounceUi(String msgId);
}
