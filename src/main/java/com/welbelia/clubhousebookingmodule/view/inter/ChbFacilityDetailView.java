/*
 * Callbacks a facility detail screen implements for its loading, loaded, empty and failed states,
 * plus inherited authority-failure screens.
 */
package com.welbelia.clubhousebookingmodule.view.inter;

import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

public interface ChbFacilityDetailView extends HkBadAuthorityHandlerView {

    void showChbFacilityDetailUi(ChbFacilityBean pChbFacilityBean);

    void showEmptyChbFacilityDetailUi();

    void showFailChbFacilityDetailUi();

    void showLoadingChbFacilityDetailUi();
}
