/*
 * Builds WorkshopsViewModel objects for Dagger. The stored FleetRepository provider is asked for a
 * repository on each get call, and that repository goes to the view model constructor through
 * newInstance.
 */
package feature.tasklist.presentation;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkshopsViewModel_Factory implements Factory<WorkshopsViewModel> {
  private final Provider<FleetRepository> fleetRepositoryProvider;

  public WorkshopsViewModel_Factory(Provider<FleetRepository> fleetRepositoryProvider) {
    this.fleetRepositoryProvider = fleetRepositoryProvider;
  }

  @Override
  public WorkshopsViewModel get() {
    // Each call builds a new view model and asks the provider again, so any sharing of the
    // repository depends on how that provider is scoped.
    return newInstance(fleetRepositoryProvider.get());
  }

  public static WorkshopsViewModel_Factory create(
      Provider<FleetRepository> fleetRepositoryProvider) {
    return new WorkshopsViewModel_Factory(fleetRepositoryProvider);
  }

  public static WorkshopsViewModel newInstance(FleetRepository fleetRepository) {
    return new WorkshopsViewModel(fleetRepository);
  }
}
