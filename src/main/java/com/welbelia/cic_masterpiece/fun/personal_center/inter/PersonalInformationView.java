/*
 * Extends the user-info view contract with a callback carrying the bean returned after saving user
 * information.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.inter;

import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;

public interface PersonalInformationView extends UpdateUserInfoView {

    /**
     * 保存用户信息请求完成后执行
     */
    void doAfterRequestSucc(UserLoginBean userLoginBean);

}
