// Stand-in for the maker's hkUtils library (error): the reply carried a failure status code.
package com.welbelia.hkUtils.pc_hk.model.error;

import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.RequestStatus;

public class HkUtilsErrorCodeException extends ErrorCodeException {
    public HkUtilsErrorCodeException(RequestStatus requestStatus, String resultData) {
        super(requestStatus, resultData);
    }
}
