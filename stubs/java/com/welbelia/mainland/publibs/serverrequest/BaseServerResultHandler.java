// Stand-in for the maker's mainland publibs (serverrequest): the utils result handler with mainland-typed hooks.
package com.welbelia.mainland.publibs.serverrequest;

import android.content.Context;

/** Same dispatch as the utils handler; each hook receives the mainland RequestStatus. */
public abstract class BaseServerResultHandler extends com.welbelia.utils.serverrequest.BaseServerResultHandler {

    public abstract static class Listener extends com.welbelia.utils.serverrequest.BaseServerResultHandler.Listener {
        @Override
        protected final void onResultSucc(com.welbelia.utils.serverrequest.RequestStatus status, String data) {
            onResultSucc(new RequestStatus(status), data);
        }

        public abstract void onResultSucc(RequestStatus status, String data);
    }

    public BaseServerResultHandler(Context context, String result, Listener listener) {
        super(context, result, listener);
    }

    protected abstract boolean dealSpecialError(RequestStatus status);

    protected abstract void dealUserFailure(RequestStatus status);

    protected abstract void dealUserOffline(RequestStatus status);

    protected abstract void dealLackOfPermission(RequestStatus status);

    protected abstract void dealWithoutVerify(RequestStatus status);

    protected abstract void dealVerifying(RequestStatus status);

    protected abstract void dealDataError(RequestStatus status);

    @Override
    protected final boolean dealSpecialError(com.welbelia.utils.serverrequest.RequestStatus status) {
        return dealSpecialError(new RequestStatus(status));
    }

    @Override
    protected final void dealUserFailure(com.welbelia.utils.serverrequest.RequestStatus status) {
        dealUserFailure(new RequestStatus(status));
    }

    @Override
    protected final void dealUserOffline(com.welbelia.utils.serverrequest.RequestStatus status) {
        dealUserOffline(new RequestStatus(status));
    }

    @Override
    protected final void dealLackOfPermission(com.welbelia.utils.serverrequest.RequestStatus status) {
        dealLackOfPermission(new RequestStatus(status));
    }

    @Override
    protected final void dealWithoutVerify(com.welbelia.utils.serverrequest.RequestStatus status) {
        dealWithoutVerify(new RequestStatus(status));
    }

    @Override
    protected final void dealVerifying(com.welbelia.utils.serverrequest.RequestStatus status) {
        dealVerifying(new RequestStatus(status));
    }

    @Override
    protected final void dealDataError(com.welbelia.utils.serverrequest.RequestStatus status) {
        dealDataError(new RequestStatus(status));
    }
}
