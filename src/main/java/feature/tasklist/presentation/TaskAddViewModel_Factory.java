/*
 * Builds TaskAddViewModel instances. get fetches a FleetRepository and a Clock from the stored
 * providers and passes both to newInstance, which calls the constructor. create wraps the
 * providers in a new factory.
 */
package feature.tasklist.presentation;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import feature.tasklist.util.Clock;

import javax.inject.Provider;

public final class TaskAddViewModel_Factory implements Factory<TaskAddViewModel> {
  private final Provider<FleetRepository> fleetRepositoryProvider;

  /**
   * This is feature.tasklist.util.Clock, a different type from the lib.util.Clock that
   * TaskPoolModel_Factory uses.
   */
  private final Provider<Clock> clockProvider;

  public TaskAddViewModel_Factory(Provider<FleetRepository> fleetRepositoryProvider,
      Provider<Clock> clockProvider) {
    this.fleetRepositoryProvider = fleetRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TaskAddViewModel get() {
    // Each call builds a new view model, querying the repository provider before the clock
    // provider.
    return newInstance(fleetRepositoryProvider.get(), clockProvider.get());
  }

  public static TaskAddViewModel_Factory create(
      Provider<FleetRepository> fleetRepositoryProvider, Provider<Clock> clockProvider) {
    return new TaskAddViewModel_Factory(fleetRepositoryProvider, clockProvider);
  }

  /**
   * Parameter order matches the constructor: repository, then clock.
   */
  public static TaskAddViewModel newInstance(FleetRepository fleetRepository, Clock clock) {
    return new TaskAddViewModel(fleetRepository, clock);
  }
}
