/*
 * Maps authorization error codes 1004, 1005 and 1006 to the matching HkBadAuthorityHandlerView
 * method. It returns whether the code was handled, so callers can fall back to their own handling
 * for any other code.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.inter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.serverrequest.RequestStatus;

public class HkBadAuthorityErrorCodeViewUtil {


    /**
     * 某些 error code 展示之前已经统一实现的 View，如弹窗等
     */
    public static boolean dealErrorCodeNeedView(HkBadAuthorityHandlerView hkBadAuthorityView, RequestStatus status) {
        // Starts as true; only the default branch sets it false.
        boolean isDealErrorCode = true;
        switch (status.getStateCode()) {
            //被踢下线
            case 1004:
                hkBadAuthorityView.showKickOutUi("您的帐号在其它设备登录，如非本人操作，密码可能泄露，请重新设置密码");
                break;
            case 1005:
                //没有该功能的权限
                hkBadAuthorityView.showPermissionRejectUi("没有该功能的权限");
                break;
            case 1006:
                // 帐号已过期
                hkBadAuthorityView.showIdentityInvalidationUi(hkBadAuthorityView.getResourceString(R.string.personCenter_Your_account_has_expired));
                break;
            default:
                isDealErrorCode = false;
                break;
        }
        return isDealErrorCode;
    }

}
