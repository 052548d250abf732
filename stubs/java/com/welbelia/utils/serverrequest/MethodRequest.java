// Stand-in for the maker's utils library (serverrequest): one back-end call made of a method name and its arguments.
package com.welbelia.utils.serverrequest;

public class MethodRequest implements HttpRequestable {
    private final String mMethodName;
    private final RequestArg[] mArgs;

    public MethodRequest(String methodName, RequestArg... args) {
        mMethodName = methodName;
        mArgs = args;
    }

    @Override
    public RequestArg[] getHttpRequestArgs() {
        return mArgs;
    }

    /** None: ServerRequest tags the call with its method name. */
    @Override
    public String getTypeTag() {
        return null;
    }

    @Override
    public String getMethodName() {
        return mMethodName;
    }
}
