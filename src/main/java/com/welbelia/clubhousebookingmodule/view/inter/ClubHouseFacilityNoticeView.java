/*
 * Single callback that hands a loaded booking notice to the view for display, alongside inherited
 * authority-failure screens.
 */
package com.welbelia.clubhousebookingmodule.view.inter;

import com.welbelia.clubhousebookingmodule.model.bean.ClubHouseBookingNoticeBean;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;

public interface ClubHouseFacilityNoticeView extends HkBadAuthorityHandlerView {

    void updateNoticeDetail(ClubHouseBookingNoticeBean pClubHouseBookingNoticeBean);
}
