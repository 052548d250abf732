// Stand-in for the maker's Module library (model): settings base of the apps of this kind.
package com.welbelia.Module.moduleImpl.model;

import android.os.Parcel;

import com.welbelia.Module.bean.EstateInterface;

public abstract class BaseCicAppConfiguration extends BaseAppConfiguration {
    protected BaseCicAppConfiguration(EstateInterface currentSelectedEstate) {
        super(currentSelectedEstate);
    }

    protected BaseCicAppConfiguration(Parcel in) {
        super(in);
    }
}
