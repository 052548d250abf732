/*
 * View contract that HkBadAuthorityErrorCodeViewUtil drives, with one UI callback for each handled
 * error code.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.inter;

import com.welbelia.utils.mvp.BaseView;

public interface HkBadAuthorityHandlerView extends BaseView {

    /**
     * 同一帐号在其他设备上登录(被别的地方踢下线)；Error code "1004"
     */
    void showKickOutUi(String msg);

    /**
     * 没有权限访问(接口没有权限)；Error code "1005"
     */
    void showPermissionRejectUi(String msg);

    /**
     * 用户的身份失效(需要重新用密码登录)；Error code "1006"
     */
    void showIdentityInvalidationUi(String msg);


}
