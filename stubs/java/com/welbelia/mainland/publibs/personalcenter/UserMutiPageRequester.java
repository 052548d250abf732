// Stand-in for the maker's mainland publibs (personalcenter): a paged request sent with the user's id and token.
package com.welbelia.mainland.publibs.personalcenter;

import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

/** Sends userId and UserToken, then the request's own arguments (which read page and dtNow). */
public abstract class UserMutiPageRequester extends MutiPageRequester {
    protected User mUser;

    public UserMutiPageRequester(User user, int page, String dtNow) {
        super(page, dtNow);
        mUser = user;
    }

    protected abstract RequestArg[] getInterfaceArgs();

    @Override
    public RequestArg[] getHttpRequestArgs() {
        return withUser(mUser, getInterfaceArgs());
    }

    static RequestArg[] withUser(User user, RequestArg[] args) {
        RequestArg[] all = new RequestArg[args.length + 2];
        all[0] = new RequestArg("userId", user.getUserId());
        all[1] = new RequestArg("UserToken", user.getUserToken());
        System.arraycopy(args, 0, all, 2, args.length);
        return all;
    }
}
