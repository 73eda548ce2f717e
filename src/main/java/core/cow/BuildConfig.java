package core.cow;

public final class BuildConfig {
  public static final boolean IDE_RUN = false;
  public static final boolean FAKE_COW_DELAY = false;
  public static final boolean FAKE_DROP_SYNC = false;
}
