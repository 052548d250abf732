/*
 * Describes three announcement requests for the shared server-request layer. Each class holds its
 * arguments, lists them as named RequestArg pairs, and supplies a type tag and the server method
 * name. GetNoticeListByClassId is paged through MutiPageRequester and sends the page and time
 * string given to its super constructor. GetNoticeClassList fetches the notice classes, and
 * GetNoticeContent fetches one notice by id. All three also send the user id, token, client type
 * and language.
 */
package com.welbelia.cic_masterpiece.pub.networks;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

public class HttpReqSer_Announce
{
    /**
     *
     * 根据公告类型获取公告内容列表
     */
    public static class GetNoticeListByClassId extends MutiPageRequester {
        private long noticeClassId;
        private long mUserId;
        private String mUsertoken;
        private long mClientType;
        private long mLanguage;


        /**
         * The simple class name serves as the type tag, so each request class gets a distinct tag.
         */
        private static final String REQUEST_TAG = GetNoticeListByClassId.class.getSimpleName();

        /**
         * Builds the first-page request with page 1 and a fixed time string rather than one taken
         * from the server.
         */
        public static GetNoticeListByClassId newFirstInstance(long noticeClassId, long userId, String userToken, long clientType, long language) {
            return new GetNoticeListByClassId(1, "2015-08-01T00:00:00", noticeClassId, userId, userToken, clientType, language);
        }

        /**
         * For later pages the caller supplies page and dtNow itself; both go to the super
         * constructor and are sent as page and CurrentServerTime.
         */
        public GetNoticeListByClassId(long page, String dtNow, long noticeClassId, long userId, String Usertoken,
                                      long clientType, long language) {
            super(page, dtNow);
            this.noticeClassId = noticeClassId;
            this.mUserId = userId;
            this.mUsertoken = Usertoken;
            this.mClientType = clientType;
            this.mLanguage = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Keys are sent exactly as written and mix lower camel case (page, noticeClassId,
            // userId) with upper (CurrentServerTime, UserToken), so changing the case changes the
            // argument name.
            return new RequestArg[]{
                    new RequestArg("CurrentServerTime", dtNow),
                    new RequestArg("page", page),
                    new RequestArg("noticeClassId", noticeClassId),
                    new RequestArg("userId", mUserId),
                    new RequestArg("UserToken", mUsertoken),
                    new RequestArg("ClientType", mClientType),
                    new RequestArg("Language", mLanguage)
            };
        }

        @Override
        public String getTypeTag() {
            return REQUEST_TAG;
        }

        @Override
        public String getMethodName() {
            // The server method name the request layer calls; here it matches the class name.
            return "GetNoticeListByClassId";
        }
    }

    /**
     * Not paged, so it implements HttpRequestable directly and sends only the four user and client
     * arguments.
     */
    public static class GetNoticeClassList implements HttpRequestable
    {
        private long mUserId;
        private String mUsertoken;
        private long mClientType;
        private long mLanguage;

        private static final String REQUEST_TAG = GetNoticeClassList.class.getSimpleName();

        public GetNoticeClassList(long userId, String Usertoken, long clientType, long language) {
            this.mUserId = userId;
            this.mUsertoken = Usertoken;
            this.mClientType = clientType;
            this.mLanguage = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                    new RequestArg("userId", mUserId),
                    new RequestArg("UserToken", mUsertoken),
                    new RequestArg("ClientType", mClientType),
                    new RequestArg("Language", mLanguage)
            };
        }

        @Override
        public String getTypeTag() {
            return REQUEST_TAG;
        }

        @Override
        public String getMethodName() {
            return "GetNoticeClassList";
        }
    }

    /**
     *
     * 获取公告内容
     */
    public static class GetNoticeContent implements HttpRequestable {
        private long mNoticeId;
        /**
         * userId is a String here, unlike the long used by the other two requests, so callers must
         * pass it as text.
         */
        private String mUserId;
        private String mUsertoken;
        private long mClientType;
        private long mLanguage;

        private static final String REQUEST_TAG = GetNoticeContent.class.getSimpleName();

        public GetNoticeContent(long noticeId, String userId, String Usertoken,
                                long clientType, long language) {
            super();
            this.mNoticeId = noticeId;
            this.mUserId = userId;
            this.mUsertoken = Usertoken;
            this.mClientType = clientType;
            this.mLanguage = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // noticeId comes first, followed by the same four user and client arguments as
            // GetNoticeClassList, in the same order.
            return new RequestArg[]{
                    new RequestArg("noticeId", mNoticeId),
                    new RequestArg("userId", mUserId),
                    new RequestArg("UserToken", mUsertoken),
                    new RequestArg("ClientType", mClientType),
                    new RequestArg("Language", mLanguage)
            };
        }

        @Override
        public String getTypeTag() {
            return REQUEST_TAG;
        }

        @Override
        public String getMethodName() {
            return "GetNoticeContent";
        }
    }

}
