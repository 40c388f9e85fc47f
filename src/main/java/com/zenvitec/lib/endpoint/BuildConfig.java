package com.zenvitec.lib.endpoint;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.lib.endpoint";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 51202;
  public static final String VERSION_NAME = "5.12.2";
  public static final String AUTH_URL = "https://api.rewards.example/benefit";
  public static final String BASE_URL = "https://api.rewards.example/benefit";
  public static final String BOOSTER_API_URL = "https://api.rewards.example/booster";
  public static final String INQUIRY_URL = "https://api.rewards.example/benefit/offerwall/inquiry";
  public static final String LOTTERY_URL = "https://api.rewards.example/benefit";
  public static final String OFFERWALL_URL = "https://api.rewards.example/benefit/offerwall";
}
