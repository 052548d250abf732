/*
 * Each request class supplies only its own arguments through ownArgs; UserRequest appends the five
 * user arguments after them and names the server method after the class. The list, detail, notice,
 * sessions, booking and cancel calls all extend UserRequest. The paged booking list instead
 * extends MutiPageRequester and holds an inner UserRequest, whose ownArgs read the page and time
 * of the outer object, so the same five user arguments follow CurrentServerTime and page.
 */
package com.welbelia.clubhousebookingmodule.model;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * The club house booking requests of the back end the app uses (httpType 0). Each one sends its
 * own arguments and then the user's: userId, UserToken, ClientType, Language, AppEstateId.
 */
public class ClubHouseBookingServerInterface {

    /** A request made for one user of one estate. */
    abstract static class UserRequest implements HttpRequestable {
        /**
         * These fields are package-private so that subclasses in this package, such as the V3
         * cancel, can read them when building their own argument list.
         */
        final String mUserId;
        final String mUserToken;
        final long mClientType;
        final long mLanguage;
        final String mAppEstateId;

        UserRequest(String userId, String userToken, long clientType, long language, String appEstateId) {
            mUserId = userId;
            mUserToken = userToken;
            mClientType = clientType;
            mLanguage = language;
            mAppEstateId = appEstateId;
        }

        /** The request's own arguments, sent before the user's. */
        abstract RequestArg[] ownArgs();

        @Override
        public RequestArg[] getHttpRequestArgs() {
            RequestArg[] own = ownArgs();
            // The array has own.length plus five slots. For GetFacilityDetail, one own argument
            // gives six: FacilityId, then userId, UserToken, ClientType, Language and AppEstateId
            // in that order.
            RequestArg[] all = new RequestArg[own.length + 5];
            // Own arguments come first, and the user arguments sit at fixed offsets after them.
            // Adding a user argument means growing the array and the offsets together.
            System.arraycopy(own, 0, all, 0, own.length);
            all[own.length] = new RequestArg("userId", mUserId);
            all[own.length + 1] = new RequestArg("UserToken", mUserToken);
            all[own.length + 2] = new RequestArg("ClientType", mClientType);
            all[own.length + 3] = new RequestArg("Language", mLanguage);
            all[own.length + 4] = new RequestArg("AppEstateId", mAppEstateId);
            return all;
        }

        @Override
        public String getMethodName() {
            // The server method is the runtime class's simple name, so renaming a subclass changes
            // the call. Subclasses with the same simple name, such as the V2 and V3 cancels, still
            // send CancelBooking. An anonymous subclass would give an empty name, so
            // GetBookStatusList names its method itself.
            return getClass().getSimpleName();
        }

        @Override
        public String getTypeTag() {
            // This is null for every UserRequest; only GetBookStatusList returns a tag.
            return null;
        }
    }

    /** The estate's facilities: ChbFacilityBean list. */
    public static class GetClubHouseFacilities extends UserRequest {
        public GetClubHouseFacilities(String userId, String userToken, long clientType, long language, String appEstateId) {
            super(userId, userToken, clientType, language, appEstateId);
        }

        @Override
        RequestArg[] ownArgs() {
            // An empty array leaves only the five user arguments.
            return new RequestArg[0];
        }
    }

    /** One facility: ChbFacilityBean. */
    public static class GetFacilityDetail extends UserRequest {
        private final long mFacilityId;

        public GetFacilityDetail(long facilityId, String userId, String userToken, long clientType, long language, String appEstateId) {
            super(userId, userToken, clientType, language, appEstateId);
            mFacilityId = facilityId;
        }

        @Override
        RequestArg[] ownArgs() {
            return new RequestArg[]{new RequestArg("FacilityId", mFacilityId)};
        }
    }

    /** The booking notice (rules): ClubHouseBookingNoticeBean. */
    public static class GetFacilityRemark extends UserRequest {
        public GetFacilityRemark(String userId, String userToken, long clientType, long language, String appEstateId) {
            super(userId, userToken, clientType, language, appEstateId);
        }

        @Override
        RequestArg[] ownArgs() {
            return new RequestArg[0];
        }
    }

    /** The sessions of one facility on one day ("yyyy-MM-ddT00:00:00"): AvailableBookSessionBean list. */
    public static class GetAvaliableSessionsByDate extends UserRequest {
        private final long mFacilityId;
        private final String mDate;

        public GetAvaliableSessionsByDate(long facilityId, String date, String userId, String userToken, long clientType, long language, String appEstateId) {
            super(userId, userToken, clientType, language, appEstateId);
            mFacilityId = facilityId;
            mDate = date;
        }

        @Override
        RequestArg[] ownArgs() {
            // Date is sent as the caller gave it; nothing here checks its form.
            return new RequestArg[]{new RequestArg("FacilityId", mFacilityId), new RequestArg("Date", mDate)};
        }
    }

    /** Books the sessions of the BookCodes (comma list) on one day: BookFacilityResultBean. */
    public static class BookFacility extends UserRequest {
        private final long mFacilityId;
        private final String mDate;
        private final String mBookCodes;
        private final String mHoldMinutes;

        public BookFacility(long facilityId, String date, String bookCodes, String holdMinutes, String userId, String userToken, long clientType, long language, String appEstateId) {
            super(userId, userToken, clientType, language, appEstateId);
            mFacilityId = facilityId;
            mDate = date;
            mBookCodes = bookCodes;
            mHoldMinutes = holdMinutes;
        }

        @Override
        RequestArg[] ownArgs() {
            // The order sent is FacilityId, Date, BookCodes, HoldMinutes, then the user's five.
            // HoldMinutes stays the string the caller built.
            return new RequestArg[]{new RequestArg("FacilityId", mFacilityId), new RequestArg("Date", mDate),
                    new RequestArg("BookCodes", mBookCodes), new RequestArg("HoldMinutes", mHoldMinutes)};
        }
    }

    /** Cancels one booking of the user: CancelBookingResultBean. */
    public static class CancelBooking extends UserRequest {
        /**
         * These are package-private rather than private so that the V3 cancel can send them in its
         * own list.
         */
        final long mFacilityId;
        final long mBookId;

        public CancelBooking(long facilityId, long bookId, String userId, String userToken, long clientType, long languageId, String appEstateId) {
            super(userId, userToken, clientType, languageId, appEstateId);
            mFacilityId = facilityId;
            mBookId = bookId;
        }

        @Override
        RequestArg[] ownArgs() {
            return new RequestArg[]{new RequestArg("FacilityId", mFacilityId), new RequestArg("BookId", mBookId)};
        }
    }

    /** One page of the user's facility bookings, newest first: RecordListItem / BookingRecordListBean list. */
    public static class GetBookStatusList extends MutiPageRequester {
        private final UserRequest mRequest;

        public GetBookStatusList(long page, String dtNow, String userId, String userToken, long clientType, long language, String appEstateId) {
            super(page, dtNow);
            // The inner request reads GetBookStatusList.this.dtNow and page each time the
            // arguments are built, not at construction. It sends CurrentServerTime and page, then
            // the user's five.
            mRequest = new UserRequest(userId, userToken, clientType, language, appEstateId) {
                @Override
                RequestArg[] ownArgs() {
                    return new RequestArg[]{new RequestArg("CurrentServerTime", GetBookStatusList.this.dtNow),
                            new RequestArg("page", GetBookStatusList.this.page)};
                }
            };
        }

        public static GetBookStatusList newFirstInstance(String userId, String userToken, long clientType, long language, String appEstateId) {
            // The first page starts at page 1 with a fixed CurrentServerTime literal.
            return new GetBookStatusList(1L, "2015-08-01T00:00:00", userId, userToken, clientType, language, appEstateId);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Arguments come from the inner request, while the method name and type tag come from
            // this class.
            return mRequest.getHttpRequestArgs();
        }

        @Override
        public String getMethodName() {
            return "GetBookStatusList";
        }

        @Override
        public String getTypeTag() {
            return "GetBookStatusList";
        }
    }
}
