// Stand-in for the maker's Module library (beans): base user bean.
package com.welbelia.Module.bean;

/**
 * Field names differ from the subclasses' JSON fields (UserId, UserToken ...), so Gson can
 * serialise a subclass without "multiple JSON fields" clashes.
 */
public class UserInfo implements UserInterface {
    private String mInfoUserId;
    private String mInfoUserName;
    private String mInfoUserToken;
    private String mInfoNickName;
    private String mInfoMobilePhone;

    public UserInfo(String userId, String userName, String userToken, String nickName, String mobilePhone) {
        mInfoUserId = userId;
        mInfoUserName = userName;
        mInfoUserToken = userToken;
        mInfoNickName = nickName;
        mInfoMobilePhone = mobilePhone;
    }

    @Override
    public String getUserId() {
        return mInfoUserId;
    }

    public void setUserId(String userId) {
        mInfoUserId = userId;
    }

    @Override
    public String getUserToken() {
        return mInfoUserToken;
    }

    public void setUserToken(String userToken) {
        mInfoUserToken = userToken;
    }
}
