package com.welbelia.fun.goShop.ecPersonalCenter;

import android.app.Application;
import android.content.Context;

import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressActivity;

/**
 * GO SHOP's personal centre: hosts the delivery address pages (AddressActivity).
 */
public class EcPersonalCenter {
    private static final EcPersonalCenter sInstance = new EcPersonalCenter();
    private Application mApplication;
    private PcConfiguration mConfiguration;

    public static EcPersonalCenter getInstance() {
        return sInstance;
    }

    public EcPersonalCenter init(Application application, PcConfiguration configuration) {
        mApplication = application;
        mConfiguration = configuration;
        return this;
    }

    /** The address list, for choosing the delivery address (its manager button edits them). */
    public void displayAddressListInActivity(Context context) {
        AddressActivity.start(context);
    }

    public static class PcConfiguration {
    }
}
