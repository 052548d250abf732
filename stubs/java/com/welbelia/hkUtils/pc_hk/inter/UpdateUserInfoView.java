// Stand-in for the maker's hkUtils library (pc_hk): a view told of the current user's data (the JSON of GetCurrentUserInfo).
package com.welbelia.hkUtils.pc_hk.inter;

import com.welbelia.utils.mvp.BaseView;

public interface UpdateUserInfoView extends BaseView {
    void doAfterGetUserInfo(String userInfo);
}
