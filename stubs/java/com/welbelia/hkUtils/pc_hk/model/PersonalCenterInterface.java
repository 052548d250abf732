// Stand-in for the maker's hkUtils library (pc_hk): the log-in requests (salt, then the salted hash).
package com.welbelia.hkUtils.pc_hk.model;

import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

import java.util.Locale;

public class PersonalCenterInterface {

    /** Step 1: args UserName, Language → {Salt}. */
    public static class GetUserLoginInfo implements HttpRequestable {
        private String mUserName;
        private long mLanguage;

        public void setUserName(String userName) {
            mUserName = userName;
        }

        public void setLanguage(long language) {
            mLanguage = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{new RequestArg("UserName", mUserName), new RequestArg("Language", mLanguage)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "GetUserLoginInfo";
        }
    }

    public static class GetUserLoginInfoV2 extends GetUserLoginInfo {
    }

    /** Starts with the language of the given locale. */
    public static class GetUserLoginInfoV3 extends GetUserLoginInfo {
        /**
         * This stub ignores masterSecret and appEstateId and sets only the locale's language; the
         * user name stays null until setUserName.
         */
        public GetUserLoginInfoV3(String masterSecret, String appEstateId, Locale locale) {
            setLanguage(SysRes.chooseContentAccordingToLanguageMode(locale, 3, 2, 1));
        }
    }

    /** Step 2: the user name with MD5(salt:name:password). */
    public interface UserLoginHttpRequestable extends HttpRequestable {
        void setUserLoginInfo(String userName, String password, String cloudPushId, long clientType, long language);
    }

    /** Args UserName, Password (the salted hash), CloudPushId, ClientType, Language → the user. */
    public static class UserLogin implements UserLoginHttpRequestable {
        private String mUserName;
        private String mPassword;
        private String mCloudPushId;
        private long mClientType;
        private long mLanguage;

        @Override
        public void setUserLoginInfo(String userName, String password, String cloudPushId, long clientType, long language) {
            mUserName = userName;
            mPassword = password;
            mCloudPushId = cloudPushId;
            mClientType = clientType;
            mLanguage = language;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{new RequestArg("UserName", mUserName), new RequestArg("Password", mPassword),
                    new RequestArg("CloudPushId", mCloudPushId), new RequestArg("ClientType", mClientType),
                    new RequestArg("Language", mLanguage)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "UserLogin";
        }
    }

    public static class UserLoginV2 extends UserLogin {
    }

    public static class UserLoginV3 extends UserLogin {
        /**
         * This stub ignores all three arguments, so the request is a plain UserLogin.
         */
        public UserLoginV3(String masterSecret, String appEstateId, Locale locale) {
        }
    }
}
