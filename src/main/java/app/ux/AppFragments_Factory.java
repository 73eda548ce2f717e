/*
 * Dagger factory for AppFragments, which has no dependencies. Every get() constructs a new
 * AppFragments, while create() hands out one shared factory.
 */
package app.ux;

import dagger.internal.Factory;

public final class AppFragments_Factory implements Factory<AppFragments> {
  @Override
  public AppFragments get() {
    return newInstance();
  }

  public static AppFragments_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppFragments newInstance() {
    return new AppFragments();
  }

  /**
   * Holder class. The JVM initializes it on the first create() call, so the single factory
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppFragments_Factory INSTANCE = new AppFragments_Factory();
  }
}
