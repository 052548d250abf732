/*
 * Describes the GetContactInfoList server call as an HttpRequestable: the request layer reads a
 * method name, a null type tag and an argument list from it.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class ContactUsServerInterface {
    public static class GetContactInfoList implements HttpRequestable {
        private long ClientType;
        private long Language;

        public GetContactInfoList(long clientType, long language) {
            this.ClientType = clientType;
            this.Language = language;
        }

        @Override public String getMethodName() {
            return "GetContactInfoList";
        }

        @Override public String getTypeTag() {
            return null;
        }

        /**
         * Arguments go out as ClientType then Language, using the values given at construction;
         * for example, getInstance(2, lang) sends ClientType=2.
         */
        @Override public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{new RequestArg("ClientType", ClientType), new RequestArg("Language", Language)};
        }

        public static HttpRequestable getInstance(long clientType, long language) {
            return new GetContactInfoList(clientType, language);
        }
    }
}
