/*
 * Marks a server reply that could not be parsed; dealBgErrorException shows the network-error text
 * on the given view and returns true only for this type, leaving other errors to the caller.
 */
package com.welbelia.cic_masterpiece.pub.error;

import android.content.Context;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.mvp.BaseView;

public class TheMasterPieceBgErrorException extends Exception {

    public static boolean dealBgErrorException(Context context, Throwable t, BaseView baseView) {

        if (t instanceof TheMasterPieceBgErrorException) { //判断是否为bg接口返回的特别错误,是的话直接提示无网络
            t.printStackTrace();
            baseView.showInfo(context.getString(R.string.network_erro));
            return true;
        }
        return false;
    }

}
