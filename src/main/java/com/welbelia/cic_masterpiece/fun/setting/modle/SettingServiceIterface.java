/*
 * Defines the settings requests used by SettingDataManager as HttpRequestable objects, each
 * pairing a server method name with an ordered array of named arguments taken from its
 * constructor. The plain and user settings requests share the method name "GetSettingInfo". They
 * differ only in that the user request also carries the user id and token. Fields are set only in
 * the constructors.
 */
package com.welbelia.cic_masterpiece.fun.setting.modle;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class SettingServiceIterface {
    /**
     * Uses the same method name as GetSettingInfo; only the extra userId and UserToken arguments
     * set it apart.
     */
    static public class GetUserSettingInfo implements HttpRequestable {


        private long ClientType;
        private long Language;
        private String userId;
        private String UserToken;


        public GetUserSettingInfo(long clientType, long language, String userId, String userToken) {
            ClientType = clientType;
            Language = language;
            this.userId = userId;
            UserToken = userToken;
        }

        @Override
        public String getMethodName() {
            return "GetSettingInfo";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Keys are used exactly as written here, including the lower-case "userId", so
            // renaming one changes what the request carries.
            return new RequestArg[]{new RequestArg("userId", userId)
                    ,new RequestArg("UserToken", UserToken)
                    ,new RequestArg("ClientType", ClientType)
                    ,new RequestArg("Language", Language)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Carries only the client type and language, with no user arguments.
     */
    static public class GetSettingInfo implements HttpRequestable {


        private long ClientType;
        private long Language;


        public GetSettingInfo(long clientType, long language) {
            ClientType = clientType;
            Language = language;
        }

        @Override
        public String getMethodName() {
            return "GetSettingInfo";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{new RequestArg("ClientType", ClientType)
                    ,new RequestArg("Language", Language)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Estate settings request used by SettingDataManager.getDisclaimer; it puts the estate code
     * ahead of client type and language.
     */
    static public class GetEstateSettingInfoReturnData implements HttpRequestable {
        private long ClientType;
        private long Language;
        private String EstateCode;

        public GetEstateSettingInfoReturnData(String EstateCode, long clientType, long language) {
            this.EstateCode = EstateCode;
            ClientType = clientType;
            Language = language;
        }

        @Override
        public String getMethodName() {
            return "GetEstateSettingInfoReturnData";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{new RequestArg("EstateCode", EstateCode)
                    ,new RequestArg("ClientType", ClientType)
                    ,new RequestArg("Language", Language)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Factory that returns the request as the HttpRequestable interface.
         */
        public static HttpRequestable getInstance(String estateCode, long clientType, long language) {
            return new GetEstateSettingInfoReturnData(estateCode, clientType, language);
        }
    }
}
