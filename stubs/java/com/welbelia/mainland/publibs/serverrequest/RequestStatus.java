// Stand-in for the maker's mainland publibs (serverrequest): a status entry, the utils one under the mainland name.
package com.welbelia.mainland.publibs.serverrequest;

public class RequestStatus extends com.welbelia.utils.serverrequest.RequestStatus {
    public RequestStatus(com.welbelia.utils.serverrequest.RequestStatus status) {
        super(status.getStateCode(), status.getStateMsg());
    }
}
