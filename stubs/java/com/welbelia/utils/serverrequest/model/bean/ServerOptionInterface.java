// Stand-in for the maker's utils library (serverrequest): a back-end address as modules receive it.
package com.welbelia.utils.serverrequest.model.bean;

public interface ServerOptionInterface {
    String getUrl();

    String getInterfaceName();
}
