/*
 * Base MVP view for the user-info screens, extended by the personal-center, personal-information
 * and password views.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.inter;

import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.utils.mvp.BaseView;

public interface UpdateUserInfoView extends BaseView {

    /**
     * Receives the user bean after user information has been fetched.
     */
    void doAfterGetUserInfo(UserLoginBean userLoginBean);
}
