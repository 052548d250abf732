// Stand-in for the maker's hkUtils library (error): reply-envelope pre-handler with the hkUtils exceptions.
package com.welbelia.hkUtils.pc_hk.model.error;

import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;

import rx.Observable;
import rx.functions.Func1;

public class HkUtilsStatusCodesHandler {

    /** Success → ResultData; failure → HkUtilsErrorCodeException; not an envelope → HkUtilsBgErrorException. */
    public static Func1<String, Observable<String>> getPerHandleErrorCodeFunc() {
        return ServerResultErrorCodePreHandler.create(HkUtilsErrorCodeException::new, HkUtilsBgErrorException::new);
    }
}
