package com.veldania.zmall;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldania.zmall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "悦商城";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.4.0";
  public static final String MALLID = "yuemall";
  public static final int ZMALL_SERVICE = 2;
}
