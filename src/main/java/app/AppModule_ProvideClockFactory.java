/*
 * Supplies the Clock binding by asking the AppModule object on each get call and throwing if it
 * returns null. All callers of create share one factory, built on first use through the holder
 * class.
 */
package app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lib.util.Clock;

public final class AppModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static AppModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClock());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideClockFactory INSTANCE = new AppModule_ProvideClockFactory();
  }
}
