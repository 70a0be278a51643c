package ru.galladex.client606c;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.galladex.client606c";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 8002001;
  public static final String VERSION_NAME = "8.2.1";
}
