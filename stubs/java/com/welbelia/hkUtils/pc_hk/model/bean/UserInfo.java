// Stand-in for the maker's hkUtils library (pc_hk): the reply of GetUserLoginInfo, the log-in salt.
package com.welbelia.hkUtils.pc_hk.model.bean;

public class UserInfo {
    private String Salt;

    public String getSalt() {
        return Salt;
    }
}
