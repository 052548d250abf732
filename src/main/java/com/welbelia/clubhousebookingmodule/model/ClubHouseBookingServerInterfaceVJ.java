/*
 * Reuses the V3 classes for httpType 3. The cancel sends V3's four arguments, and the list class
 * inherits V3's static newFirstInstance, which forwards to the base factory.
 */
package com.welbelia.clubhousebookingmodule.model;

/**
 * The requests of httpType 3: as ClubHouseBookingServerInterfaceV3.
 */
public class ClubHouseBookingServerInterfaceVJ {

    public static class CancelBooking extends ClubHouseBookingServerInterfaceV3.CancelBooking {
        public CancelBooking(long facilityId, long bookId, String userId, String userToken) {
            super(facilityId, bookId, userId, userToken);
        }
    }

    public static class GetBookStatusList extends ClubHouseBookingServerInterfaceV3.GetBookStatusList {
    }
}
