/*
 * Extends the user-info view contract with a callback carrying the ResultDataBean from a password
 * change.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.inter;

import com.welbelia.cic_masterpiece.pub.bean.ResultDataBean;

public interface ReplacePasswordView extends UpdateUserInfoView {

    /**
     * 换密码请求完成后执行
     */
    void doAfterRequestSucc(ResultDataBean resultDataBean);
}
