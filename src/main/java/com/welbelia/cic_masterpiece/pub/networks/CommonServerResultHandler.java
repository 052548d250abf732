/*
 * Handles server results as a BaseServerResultHandler whose verification, permission, offline,
 * verifying, data-error and user-failure cases do nothing here. State code 2002 is routed to the
 * listener's dataNoFound. mListener keeps the listener typed as this class's Listener so
 * dealSpecialError can call dataNoFound.
 */
package com.welbelia.cic_masterpiece.pub.networks;

import android.content.Context;

import com.welbelia.utils.serverrequest.BaseServerResultHandler;
import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * 默认的http请求结果处理
 */
public class CommonServerResultHandler extends BaseServerResultHandler {
    private Listener mListener;

    public abstract static class Listener extends BaseServerResultHandler.Listener {
        /**
         * Does nothing by default, so a subclass overrides it only when it needs the 2002 case.
         */
        protected void dataNoFound(RequestStatus stateCode) {}
    }

    public CommonServerResultHandler(Context context, String tag, Listener listener) {
        super(context, tag, listener);
        this.mListener = listener;
    }

    @Override
    protected void dealWithoutVerify(RequestStatus statusCode) {
    }

    @Override
    protected void dealLackOfPermission(RequestStatus statusCode) {
    }

    @Override
    protected void dealUserOffline(RequestStatus statusCode) {
    }

    @Override
    protected void dealVerifying(RequestStatus statusCode) {
    }

    @Override
    protected void dealDataError(RequestStatus statusCode) {
    }

    @Override
    protected void dealUserFailure(RequestStatus statusCode) {
    }

    /**
     * 处理特定的错误码
     *
     * @return 返回是否已经处理完毕
     */
    @Override
    protected boolean dealSpecialError(RequestStatus statusCode) {
        // Code 2002 counts as handled even when there is no listener; any other code returns
        // false, meaning it is not handled here.
        switch (statusCode.getStateCode()) {
            case 2002:
                if (null != mListener) {
                    mListener.dataNoFound(statusCode);
                }
                return true;
        }
        return false;
    }

}
