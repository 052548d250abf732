// Stand-in for the maker's mainland publibs (serverrequest): the utils result handler with mainland-typed hooks.
package com.welbelia.mainland.publibs.serverrequest;

import android.content.Context;

/** Same dispatch as the utils handler; each hook receives the mainland RequestStatus. */
public abstract class BaseServerResultHandler extends com.welbelia.utils.serverrequest.BaseServerResultHandler<RequestStatus> {

    public abstract static class Listener extends com.welbelia.utils.serverrequest.BaseServerResultHandler.Listener<RequestStatus> {
    }

    public BaseServerResultHandler(Context context, String result, Listener listener) {
        super(context, result, listener);
    }

    @Override
    protected RequestStatus status(com.welbelia.utils.serverrequest.RequestStatus status) {
        return new RequestStatus(status);
    }
}
