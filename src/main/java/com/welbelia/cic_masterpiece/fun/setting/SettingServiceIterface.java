/*
 * Describes one server request for estate settings as an HttpRequestable: a fixed method name plus
 * named arguments built from the estate code, client type and language given to the constructor.
 * Instances only carry these values for the code that sends HttpRequestable requests.
 */
package com.welbelia.cic_masterpiece.fun.setting;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class SettingServiceIterface {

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
            // Arguments are listed in the order estate code, client type, language, and the two
            // numbers go in as longs.
            return new RequestArg[]{new RequestArg("EstateCode", EstateCode)
                    ,new RequestArg("ClientType", ClientType)
                    ,new RequestArg("Language", Language)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        /**
         * Static factory that returns the request typed as the HttpRequestable interface, so
         * callers need not name this class.
         */
        public static HttpRequestable getInstance(String estateCode, long clientType, long language) {
            return new GetEstateSettingInfoReturnData(estateCode, clientType, language);
        }
    }

}
