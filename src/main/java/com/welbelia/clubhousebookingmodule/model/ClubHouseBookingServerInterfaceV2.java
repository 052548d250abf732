/*
 * Adds the httpType 1 classes. The cancel is the base CancelBooking under another outer class, so
 * it sends the same arguments and the same CancelBooking method name. The list class only forwards
 * newFirstInstance to the base factory.
 */
package com.welbelia.clubhousebookingmodule.model;

/**
 * The requests of httpType 1: the same arguments as ClubHouseBookingServerInterface.
 */
public class ClubHouseBookingServerInterfaceV2 {

    public static class CancelBooking extends ClubHouseBookingServerInterface.CancelBooking {
        public CancelBooking(long facilityId, long bookId, String userId, String userToken, long clientType, long languageId, String appEstateId) {
            super(facilityId, bookId, userId, userToken, clientType, languageId, appEstateId);
        }
    }

    public static class GetBookStatusList {
        public static ClubHouseBookingServerInterface.GetBookStatusList newFirstInstance(String userId, String userToken, long clientType, long language, String appEstateId) {
            return ClubHouseBookingServerInterface.GetBookStatusList.newFirstInstance(userId, userToken, clientType, language, appEstateId);
        }
    }
}
