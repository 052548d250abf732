// Stand-in for the maker's hkUtils library (error): the back end's reply was not a reply envelope.
package com.welbelia.hkUtils.pc_hk.model.error;

import android.content.Context;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.mvp.BaseView;

public class HkUtilsBgErrorException extends Exception {

    /** Shows the network-error text for this exception; true when it was one. */
    public static boolean dealBgErrorException(Context context, Throwable t, BaseView baseView) {
        if (t instanceof HkUtilsBgErrorException) {
            t.printStackTrace();
            baseView.showInfo(context.getString(R.string.network_erro));
            return true;
        }
        return false;
    }
}
