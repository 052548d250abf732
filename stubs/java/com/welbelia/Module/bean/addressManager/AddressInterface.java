// Stand-in for the maker's Module library (beans): a delivery address handed between modules.
package com.welbelia.Module.bean.addressManager;

public interface AddressInterface {
}
