package feature.login;

public final class BuildConfig {
  public static final boolean IDE_RUN = false;
}
