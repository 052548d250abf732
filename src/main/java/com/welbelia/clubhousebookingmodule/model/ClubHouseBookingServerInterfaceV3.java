/*
 * Adds the httpType 2 cancel, which replaces the whole argument list with four: FacilityId,
 * BookId, userId and UserToken. This drops the client, language and estate arguments. The list
 * factory forwards to the base class.
 */
package com.welbelia.clubhousebookingmodule.model;

import com.welbelia.utils.serverrequest.RequestArg;

/**
 * The requests of httpType 2: a cancel names only the booking and the user.
 */
public class ClubHouseBookingServerInterfaceV3 {

    public static class CancelBooking extends ClubHouseBookingServerInterface.CancelBooking {
        public CancelBooking(long facilityId, long bookId, String userId, String userToken) {
            // 0, 0 and null fill the user fields that getHttpRequestArgs below never sends.
            super(facilityId, bookId, userId, userToken, 0, 0, null);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{new RequestArg("FacilityId", mFacilityId), new RequestArg("BookId", mBookId),
                    new RequestArg("userId", mUserId), new RequestArg("UserToken", mUserToken)};
        }
    }

    public static class GetBookStatusList {
        public static ClubHouseBookingServerInterface.GetBookStatusList newFirstInstance(String userId, String userToken, long clientType, long language, String appEstateId) {
            return ClubHouseBookingServerInterface.GetBookStatusList.newFirstInstance(userId, userToken, clientType, language, appEstateId);
        }
    }
}
