package feature.rental;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "feature.rental";
  public static final String BUILD_TYPE = "release";

  public static final String IDE_RUN_PINS = "";
  public static final Boolean IDE_RUN = false;
}
