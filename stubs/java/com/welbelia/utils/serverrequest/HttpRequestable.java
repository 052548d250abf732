// Stand-in for the maker's utils library (serverrequest): one back-end call (method name + arguments).
package com.welbelia.utils.serverrequest;

public interface HttpRequestable {
    RequestArg[] getHttpRequestArgs();

    String getTypeTag();

    String getMethodName();
}
