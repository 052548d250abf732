package com.welbelia.basic.pub.view.newbase;

/**
 * The user as kept in MMKV: read from the Gson JSON of UserLoginBean, so the field names are
 * those of its JSON.
 */
public class UserBean {
    private String UserId;
    private String UserName;
    private String UserToken;

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserToken() {
        return UserToken;
    }
}
