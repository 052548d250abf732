/*
 * Carries the first failing request status and the raw data string from a server reply that had no
 * success status, so subscribers can act on that specific code.
 */
package com.welbelia.cic_masterpiece.pub.error;

import com.welbelia.utils.serverrequest.RequestStatus;

public class TheMasterPieceErrorCodeException extends Exception {
    private RequestStatus mRequestStatus;
    private String mResultData;

    public TheMasterPieceErrorCodeException(RequestStatus requestStatus, String data) {
        mRequestStatus = requestStatus;
        mResultData = data;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public String getResultData() {
        return mResultData;
    }

}
