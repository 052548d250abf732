// Stand-in for the maker's mainland publibs (personalcenter): told the user once the authentication check passed.
package com.welbelia.mainland.publibs.personalcenter.listener;

import com.welbelia.mainland.publibs.personalcenter.User;

public interface AuthenticationCheckListener {
    void onAuthenticationSucc(User user);
}
