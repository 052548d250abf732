// Stand-in for the maker's utils library (serverrequest): sends a reply envelope to success or to the hook of its status code.
package com.welbelia.utils.serverrequest;

import android.content.Context;
import android.util.Log;

/**
 * Success goes to the listener with ResultData. Each failure status is first offered to
 * {@link #dealSpecialError}; if that does not take it, its code picks a hook (stubs/server/README.md).
 */
public abstract class BaseServerResultHandler {
    protected Context mContext;
    private final String mResult;
    private final Listener mListener;

    public abstract static class Listener {
        protected abstract void onResultSucc(RequestStatus status, String data);
    }

    public BaseServerResultHandler(Context context, String result, Listener listener) {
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
                mListener.onResultSucc(succ, parser.getResultData());
            }
            return;
        }
        for (RequestStatus status : parser.getFailRequestStatuses()) {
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

    /** @return true when the status needs no further handling */
    protected abstract boolean dealSpecialError(RequestStatus status);

    /** 1002, 1006: the user or the account is not accepted. */
    protected abstract void dealUserFailure(RequestStatus status);

    /** 1004: logged in on another device; the saved token is no longer valid. */
    protected abstract void dealUserOffline(RequestStatus status);

    /** 1005: no permission for this function. */
    protected abstract void dealLackOfPermission(RequestStatus status);

    /** 1007: the user's identity is not verified. */
    protected abstract void dealWithoutVerify(RequestStatus status);

    /** 1008: the identity verification is in progress. */
    protected abstract void dealVerifying(RequestStatus status);

    /** 1003: missing or wrong request data. */
    protected abstract void dealDataError(RequestStatus status);
}
