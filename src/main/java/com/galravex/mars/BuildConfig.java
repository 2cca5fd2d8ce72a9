package com.galravex.mars;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lepus.kiskis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Mars_Google";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "1.5.0";
  public static final boolean RELEASE = true;
  public static final int ENVIRONMENT = 0;
  public static final int TENANT = 0;
  public static final boolean OVERSEAS = false;
  public static final boolean isDebug = false;
  public static final String Host = "https://api.app.example";
  public static final boolean OPEN_LOG = false;
  public static final boolean OPEN_EMAIL = false;
  public static final boolean OPEN_COINS = false;
  public static final boolean ANDROID_ID = true;
  public static final String ShowVersionName = "1.5.0";
}
