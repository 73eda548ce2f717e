/*
 * Dagger factory for AppVersionChecker, built from the persistent blackboard and a Clock. get()
 * resolves both and constructs a new checker through newInstance() each time it is called.
 */
package app.ux;

import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class AppVersionChecker_Factory implements Factory<AppVersionChecker> {
  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Clock> clockProvider;

  public AppVersionChecker_Factory(Provider<PersistentBlackboard> blackboardProvider,
      Provider<Clock> clockProvider) {
    this.blackboardProvider = blackboardProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AppVersionChecker get() {
    return newInstance(blackboardProvider.get(), clockProvider.get());
  }

  public static AppVersionChecker_Factory create(Provider<PersistentBlackboard> blackboardProvider,
      Provider<Clock> clockProvider) {
    return new AppVersionChecker_Factory(blackboardProvider, clockProvider);
  }

  /**
   * Static construction path. AppRequiredSystemFeatures receives a checker built this way or
   * through get(), depending on the binding.
   */
  public static AppVersionChecker newInstance(PersistentBlackboard blackboard, Clock clock) {
    return new AppVersionChecker(blackboard, clock);
  }
}
