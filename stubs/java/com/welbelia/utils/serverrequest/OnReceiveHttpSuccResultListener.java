// Stand-in for the maker's utils library (serverrequest): result listener whose failure case only logs.
package com.welbelia.utils.serverrequest;

import android.content.Context;
import android.util.Log;

public abstract class OnReceiveHttpSuccResultListener implements ServerRequest.OnReceiveHttpResultListener {
    protected Context mContext;

    public OnReceiveHttpSuccResultListener(Context context) {
        mContext = context;
    }

    @Override
    public abstract void OnReceiveSuccHttpResult(String tag, String result);

    @Override
    public void OnReceiveFailHttpResult(String tag, String msg) {
        Log.e("ServerRequest", tag + ": " + msg);
    }
}
