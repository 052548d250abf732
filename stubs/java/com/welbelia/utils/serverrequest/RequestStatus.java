// Stand-in for the maker's utils library (serverrequest): one status entry of the reply envelope.
package com.welbelia.utils.serverrequest;

public class RequestStatus {
    /** The one code that means success; every other code is a failure (stubs/server/README.md). */
    public static final int SUCCESS = 1001;

    private final int StateCode;
    private final String StateMsg;

    public RequestStatus(int stateCode, String stateMsg) {
        StateCode = stateCode;
        StateMsg = stateMsg;
    }

    public int getStateCode() {
        return StateCode;
    }

    public String getStateMsg() {
        return StateMsg;
    }

    public boolean isSucc() {
        return StateCode == SUCCESS;
    }

    @Override
    public String toString() {
        return StateCode + " " + StateMsg;
    }
}
