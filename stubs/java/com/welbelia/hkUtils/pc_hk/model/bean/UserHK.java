// Stand-in for the maker's hkUtils library (pc_hk): the logged-in user as the library sees it.
package com.welbelia.hkUtils.pc_hk.model.bean;

public class UserHK {
    private final String mUserId;
    private final String mUserToken;

    /**
     * This stub keeps only the id and token; the other arguments are dropped.
     */
    public UserHK(String userId, String userToken, String userName, String email, String mobilePhone, String avatar,
                  String alias, String tagsList, String nativeUserId, String nickName, String userDisplayName,
                  String homePhone, long resultType, boolean isOwner, boolean canReport, boolean canReportProject,
                  String building, String unit, String floor) {
        mUserId = userId;
        mUserToken = userToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserToken() {
        return mUserToken;
    }
}
