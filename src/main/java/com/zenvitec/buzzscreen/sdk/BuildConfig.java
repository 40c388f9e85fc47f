package com.zenvitec.buzzscreen.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzscreen.sdk";

  public static final String BUILD_TYPE = "release";

  public static final String EXPECTED_EXOPLAYER_VERSION = "2.11.8";

  public static final String SDK_NAME = "BuzzScreenAndroidSDK";

  public static final String VERSION_NAME = "5.13.11";

  public static final int VERSION_CODE = 51323;

  public static final String INTENT_SCHEME = "buzzscreen";
}
