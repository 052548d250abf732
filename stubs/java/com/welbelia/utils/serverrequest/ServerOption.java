// Stand-in for the maker's utils library (serverrequest): a back-end address (service URL + interface name).
package com.welbelia.utils.serverrequest;

import com.welbelia.utils.serverrequest.model.bean.ServerOptionInterface;

/** The request goes to {@code <url>/<methodName>}; the interface name is kept for callers only. */
public class ServerOption implements ServerOptionInterface {
    private final String mUrl;
    private final String mInterfaceName;

    public ServerOption(String url, String interfaceName) {
        mUrl = url;
        mInterfaceName = interfaceName;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getInterfaceName() {
        return mInterfaceName;
    }

    /** No option of this app carries a master secret. */
    public String getMasterSecret() {
        return null;
    }
}
