/*
 * Contract a host activity must meet to hold clubhouse booking fragments: it supplies the shared
 * title bar, takes the current fragment and shows the authority-failure screens.
 */
package com.welbelia.clubhousebookingmodule.view.base;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseContainerView;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

public interface ChbContainerView extends CaBaseContainerView, HkBadAuthorityHandlerView {

    int mContainerResID = R.id.container_fl_chb_activity_main;

    ChbTitleBarView getChbToolBarView();

    void setCurrentFragment(ChbBaseFragment pFragment);

    String WARM_NEED_TO_IN_FRAGMENT_ACTIVITY
            = "该fragment所在的activity必须继承自FragmentActivity，且实现ChbContainerView接口";
}
