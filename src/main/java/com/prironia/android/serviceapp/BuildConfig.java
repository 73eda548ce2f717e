package com.prironia.android.serviceapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.prironia.android.serviceapp";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_CONFIG_KEY = "isabelle_version_config";

  public static final String VERSION_NAME = "10.2.50.5126-F4DD96FB0";

  public static final int VERSION_CODE = 5126;

  public static final String KEYCLOAK_APP_NAME = "service_app";

  public static final String COW_VERSION = "5.0.469476";

  public static final Boolean COM_KEY_EXCHANGE_ENABLED = true;

  public static final Boolean DEV_LOG = false;

  public static final Boolean IDE_RUN = BuildConfig.DEV_LOG;

  public static final Boolean TEST_OPTIONS = BuildConfig.IDE_RUN;
}
