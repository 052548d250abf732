package com.welbelia.cic_masterpiece;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welbelia.cic_masterpiece";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GooglePlay";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2.0.0";
  public static final String INNER_VERSION_NAME = "2.0.0__6afe6e8_210721_1210";
  public static final boolean CRASH_UPLOAD_SERVER_CAPABLE = true;
  public static final boolean SERVER_URL_OFFICIAL = true;
  public static final boolean WEBSERVICE_URL_MERCHANT = true;
}
