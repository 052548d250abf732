// Stand-in for the maker's utils library (thirdParty): checks for other apps on the device.
package com.welbelia.utils.thirdParty;

import android.content.Context;
import android.content.pm.PackageManager;

public class ThirdPartyUtils {

    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
