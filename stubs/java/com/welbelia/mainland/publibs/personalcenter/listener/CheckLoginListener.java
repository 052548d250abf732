// Stand-in for the maker's mainland publibs (personalcenter): told the logged-in user.
package com.welbelia.mainland.publibs.personalcenter.listener;

import com.welbelia.mainland.publibs.personalcenter.User;

public interface CheckLoginListener {
    void loginSuccess(User user);
}
