// Stand-in for the maker's mainland publibs (personalcenter): told the user's default delivery address.
package com.welbelia.mainland.publibs.personalcenter.listener;

import com.welbelia.Module.bean.addressManager.AddressInterface;

public interface OrderListener {
    void getAddressSuccess(AddressInterface address);

    void getAddressFailure();
}
