// Stand-in for the maker's utils library (serverrequest): one named request argument.
package com.welbelia.utils.serverrequest;

public class RequestArg {
    private final String mName;
    private final Object mValue;

    public RequestArg(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Object getValue() {
        return mValue;
    }
}
