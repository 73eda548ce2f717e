package feature.map;

public final class BuildConfig {
  public static final boolean IDE_RUN = false;
}
