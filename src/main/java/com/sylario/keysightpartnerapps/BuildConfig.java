package com.sylario.keysightpartnerapps;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.agilent.atp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "atp";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "3.2";
  public static final String USER_TYPE = "ATP";
  public static final boolean IS_PRODUCTION = true;
}
