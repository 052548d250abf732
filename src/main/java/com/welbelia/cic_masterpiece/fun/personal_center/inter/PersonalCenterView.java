/*
 * Extends the user-info view contract with a callback for the result of an avatar upload.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.inter;

import com.welbelia.cic_masterpiece.fun.personal_center.model.bean.EditUserAvatarBean;

public interface PersonalCenterView extends UpdateUserInfoView{


    /**
     * 上传头像完成后执行
     */
    void showAfterEditUserAvatar(EditUserAvatarBean editUserAvatarBean);
}
