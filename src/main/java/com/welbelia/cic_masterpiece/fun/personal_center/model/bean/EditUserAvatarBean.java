/*
 * Read-only result of an avatar edit: a numeric result type and the user record it returns, with
 * getters but no setters.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model.bean;

import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;

import java.io.Serializable;

public class EditUserAvatarBean implements Serializable{
    long ResultType;
    UserLoginBean userInfo;
    public long getResultType() {
        return ResultType;
    }
    public UserLoginBean getUserInfo() {
        return userInfo;
    }
}
