/*
 * Callbacks a clubhouse facility list screen implements for the loading, empty, loaded and failed
 * states of its list, plus inherited authority-failure screens.
 */
package com.welbelia.clubhousebookingmodule.view.inter;

import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

import java.util.ArrayList;

public interface ClubHouseFacilityListView extends HkBadAuthorityHandlerView {

    void showLoadingFacilityListUi();

    void showEmptyFacilityListUi();

    void showFacilityListUi(ArrayList<ChbFacilityBean> pChbFacilityBeen);

    void showFailFacilityListUi();
}
