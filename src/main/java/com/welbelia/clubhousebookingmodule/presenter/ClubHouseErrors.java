package com.welbelia.clubhousebookingmodule.presenter;

import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityErrorCodeViewUtil;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.hkUtils.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;

/**
 * A failed load as ClubHouseBookingPresenter tells it: network and format errors, then the
 * authority codes (kick-out, login), then "failed to get data".
 */
class ClubHouseErrors {

    static void show(Throwable t, HkBadAuthorityHandlerView view) {
        if (ModelSourceExceptionUtils.dealCommonException(t, view)) {
            return;
        }
        if (t instanceof ErrorCodeException
                && HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(view, ((ErrorCodeException) t).getRequestStatus())) {
            return;
        }
        t.printStackTrace();
        view.showInfo(view.getResourceString(R.string.util_toast_failed_get_data));
    }
}
