// Stand-in for the maker's mainland publibs (personalcenter): a request sent with the user's id and token.
package com.welbelia.mainland.publibs.personalcenter;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

/** Sends userId and UserToken, then the request's own arguments. */
public abstract class UserHttpRequestable implements HttpRequestable {
    protected User mUser;

    public UserHttpRequestable(User user) {
        mUser = user;
    }

    protected abstract RequestArg[] getInterfaceArgs();

    @Override
    public RequestArg[] getHttpRequestArgs() {
        return UserMutiPageRequester.withUser(mUser, getInterfaceArgs());
    }
}
