package feature.digitalfueling;

public final class BuildConfig {
  public static final boolean IDE_RUN = false;
  public static final boolean FAKE_SHELL_ERRORS = false;
}
