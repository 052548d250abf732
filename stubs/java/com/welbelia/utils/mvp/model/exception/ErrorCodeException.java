// Stand-in for the maker's utils library (mvp): the reply carried a failure status code.
package com.welbelia.utils.mvp.model.exception;

import com.welbelia.utils.serverrequest.RequestStatus;

public class ErrorCodeException extends Exception {
    private final RequestStatus mRequestStatus;
    private final String mResultData;

    public ErrorCodeException(RequestStatus requestStatus, String resultData) {
        super(String.valueOf(requestStatus));
        mRequestStatus = requestStatus;
        mResultData = resultData;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public String getResultData() {
        return mResultData;
    }
}
