// Stand-in for the maker's hkUtils library (error): the common handling of ModelSource failures.
package com.welbelia.hkUtils.pc_hk.model.error;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;

public class ModelSourceExceptionUtils {

    /**
     * No reply, or a reply that could not be read: shows the network-failure text.
     * @return true when the error was one of these and has been shown
     */
    public static boolean dealCommonException(Throwable t, BaseView view) {
        if (t instanceof ModelSource.NetworkException || t instanceof ServerResultFormatException
                || t instanceof HkUtilsBgErrorException) {
            t.printStackTrace();
            view.showInfo(view.getResourceString(R.string.util_toast_network_fail));
            return true;
        }
        return false;
    }
}
