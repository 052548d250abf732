/*
 * Two permission name strings, one platform-level and one scoped to this app's package, held as
 * constants.
 */
package com.welbelia.cic_masterpiece;

public final class Manifest {
  public static final class permission {
    public static final String HARDWARE_TEST="android.permission.HARDWARE_TEST";
    public static final String JPUSH_MESSAGE="com.welbelia.cic_masterpiece.permission.JPUSH_MESSAGE";
  }
}
