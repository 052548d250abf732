// Stand-in for the maker's utils library (serverrequest): sends a reply envelope to success or to the hook of its status code.
package com.welbelia.utils.serverrequest;

import android.content.Context;
import android.util.Log;

/**
 * Success goes to the listener with ResultData. Each failure status is first offered to
 * {@link #dealSpecialError}; if that does not take it, its code picks a hook (stubs/server/README.md).
 * S: the status type the hooks receive (a library may hand on its own subclass, see {@link #status}).
 */
public abstract class BaseServerResultHandler<S extends RequestStatus> {
    protected Context mContext;
    private final String mResult;
    private final Listener<S> mListener;

    public abstract static class Listener<S extends RequestStatus> {
        protected abstract void onResultSucc(S status, String data);
    }

    public BaseServerResultHandler(Context context, String result, Listener<S> listener) {
        mContext = context;
        mResult = result;
        mListener = listener;
    }

    public void start() {
        ServerResultParser parser = new ServerResultParser(mResult);
        if (!parser.isResultValid()) {
            Log.e("ServerResultHandler", "not a reply envelope: " + mResult);
            return;
        }
        RequestStatus succ = parser.getSuccRequestStatus();
        if (succ != null) {
            if (mListener != null) {
                mListener.onResultSucc(status(succ), parser.getResultData());
            }
            return;
        }
        for (RequestStatus failure : parser.getFailRequestStatuses()) {
            S status = status(failure);
            if (dealSpecialError(status)) {
                continue;
            }
            switch (status.getStateCode()) {
                case 1002:
                case 1006:
                    dealUserFailure(status);
                    break;
                case 1003:
                    dealDataError(status);
                    break;
                case 1004:
                    dealUserOffline(status);
                    break;
                case 1005:
                    dealLackOfPermission(status);
                    break;
                case 1007:
                    dealWithoutVerify(status);
                    break;
                case 1008:
                    dealVerifying(status);
                    break;
                default:
                    Log.e("ServerResultHandler", "unhandled status " + status);
            }
        }
    }

    /** The parsed status as the hooks receive it. */
    @SuppressWarnings("unchecked")
    protected S status(RequestStatus status) {
        return (S) status;
    }

    /** @return true when the status needs no further handling */
    protected abstract boolean dealSpecialError(S status);

    /** 1002, 1006: the user or the account is not accepted. */
    protected abstract void dealUserFailure(S status);

    /** 1004: logged in on another device; the saved token is no longer valid. */
    protected abstract void dealUserOffline(S status);

    /** 1005: no permission for this function. */
    protected abstract void dealLackOfPermission(S status);

    /** 1007: the user's identity is not verified. */
    protected abstract void dealWithoutVerify(S status);

    /** 1008: the identity verification is in progress. */
    protected abstract void dealVerifying(S status);

    /** 1003: missing or wrong request data. */
    protected abstract void dealDataError(S status);
}
