/*
 * Describes the course server calls as small request objects. Each nested class stores its
 * constructor arguments and, through HttpRequestable, reports the remote method name and an
 * ordered array of named RequestArgs. CourseDataManager builds these objects and passes them to
 * ModelSource. Argument names are the exact wire names and mix cases, such as "userId" next to
 * "UserToken". Type tags are null except for the paged GetBookedCourseList, which extends
 * MutiPageRequester and tags itself with its class name.
 */
package com.welbelia.cic_masterpiece.fun.course.model;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * 所有与Course有关的服务器请求接口的容器类
 */
public class CourseServerInterface {

    /**
     * 课程名称列表
     */
    public static class GetCourseNameList implements HttpRequestable {

        /**
         * Stored as given; the constructor does no checks on these values.
         */
        private String userId;
        private String UserToken;
        private long ClientType;
        private long Language;

        public GetCourseNameList(String userId, String userToken, long clientType, long language) {
            this.userId = userId;
            UserToken = userToken;
            ClientType = clientType;
            Language = language;
        }


        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Names must match the server's parameter names exactly, including case, and the
            // request layer receives the arguments in this order.
            return new RequestArg[]{new RequestArg("userId",userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language)
            };
        }

        @Override
        public String getMethodName() {
            // Name of the remote method, sent as is; it matches the class name.
            return "GetCourseNameList";
        }

        @Override
        public String getTypeTag() {
            // No type tag; GetBookedCourseList is the only class here that returns one.
            return null;
        }
    }

    /**
     * 课程详细信息
     */
    public static class GetCourseDetails implements HttpRequestable{

        private long CourseId;
        private String userId;
        private String UserToken;
        private long ClientType;
        private long Language;

        public GetCourseDetails(long courseId, String userId, String userToken, long clientType, long language) {
            CourseId = courseId;
            this.userId = userId;
            UserToken = userToken;
            ClientType = clientType;
            Language = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // CourseId comes first here, while GetCourseBookStatusInfo sends it last.
            return new RequestArg[]{new RequestArg("CourseId",CourseId),
                    new RequestArg("userId",userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language)};
        }

        /**
         * Factory that returns the interface type; its courseSn argument becomes CourseId.
         */
        public static HttpRequestable getInstance(long courseSn, String userId, String userToken, long clientType, long language){
            return new GetCourseDetails(courseSn, userId, userToken, clientType, language);
        }
        @Override
        public String getMethodName() {
            return "GetCourseDetails";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * 预定 课程
     */
    public static class BookCourse implements HttpRequestable {

        private String userId;
        private String UserToken;
        private long CourseId;
        private String UserList;
        private long ClientType;
        private long Language;

        /**
         * The parameter order differs from the other constructors: the user fields come before the
         * course id.
         */
        public BookCourse(String userId, String userToken, long courseId, String userList, long clientType, long language) {
            this.userId = userId;
            UserToken = userToken;
            CourseId = courseId;
            UserList = userList;
            ClientType = clientType;
            Language = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // UserList goes out as one string argument, exactly as it was passed to BookCourse.
            return new RequestArg[]{new RequestArg("userId",userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("CourseId",CourseId),
                    new RequestArg("UserList",UserList),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language)
            };
        }


        @Override
        public String getMethodName() {
            return "BookCourse";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


    /**
     * 已预定课程列表
     */
    public static class GetBookedCourseList extends MutiPageRequester {
        /**
         * Evaluates to "GetBookedCourseList" and serves as this request's type tag.
         */
        private static final String REQUEST_TAG = GetBookedCourseList.class.getSimpleName();
        /**
         * The user id is a long here, while the other requests take it as a String.
         */
        private long mUserId ;
        private String UserToken ;
        private long mClientType ;
        private long mLanguage ;

        /**
         * Builds the first-page request by giving page 1 and a fixed server-time string to the
         * superclass.
         */
        public static GetBookedCourseList newFirstInstance(long userId, String UserToken,
                                                           long clientType, long language) {
            return new GetBookedCourseList(1L, "2015-08-01T00:00:00",
                    userId, UserToken, clientType, language);
        }

        public GetBookedCourseList(long page, String dtNow, long userId, String UserToken, long clientType, long Language) {
            // The superclass keeps page and dtNow, which getHttpRequestArgs below reads as
            // inherited fields.
            super(page, dtNow);
            mUserId = userId ;
            this.UserToken = UserToken ;
            this.mClientType = clientType ;
            this.mLanguage = Language ;
        }

        @Override
        public String getTypeTag() {
            return REQUEST_TAG;
        }

        @Override
        public String getMethodName() {
            return "GetBookedCourseList";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // dtNow is sent under the name CurrentServerTime and the page number under "page",
            // ahead of the user fields.
            return new RequestArg[] {
                    new RequestArg("CurrentServerTime", dtNow),
                    new RequestArg("page", page),
                    new RequestArg("userId", mUserId),
                    new RequestArg("UserToken", UserToken),
                    new RequestArg("ClientType", mClientType),
                    new RequestArg("Language", mLanguage),
            };
        }
    }

    /**
     * 获取课程预约列表
     */
    public static class GetCourseBookStatusInfo implements HttpRequestable {
        private long CourseId;
        private String userId;
        private String UserToken;
        private long ClientType;
        private long Language;

        public GetCourseBookStatusInfo(long courseId, String userId, String userToken, long clientType, long language) {
            CourseId = courseId;
            this.userId = userId;
            UserToken = userToken;
            ClientType = clientType;
            Language = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // CourseId is appended last, after the shared user and client fields.
            return new RequestArg[]{new RequestArg("userId",userId),
                    new RequestArg("UserToken",UserToken),
                    new RequestArg("ClientType",ClientType),
                    new RequestArg("Language",Language),
                    new RequestArg("CourseId",CourseId)
            };
        }

        /**
         * Factory that returns the interface type; courseSn becomes CourseId.
         */
        public static HttpRequestable getInstance(long courseSn,String userId, String userToken,long clientType,long language){
            return new GetCourseBookStatusInfo(courseSn, userId, userToken, clientType, language);
        }

        @Override
        public String getMethodName() {
            return "GetCourseBookStatusInfo";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }


}
