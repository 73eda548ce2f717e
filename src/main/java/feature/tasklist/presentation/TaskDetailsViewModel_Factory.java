/*
 * Builds TaskDetailsViewModel instances. get fetches a FleetRepository, the Android Application
 * and a CurrentEnvironment from the stored providers and passes them to newInstance, which calls
 * the constructor. create wraps the providers in a new factory, and newInstance serves callers
 * that already hold all three dependencies.
 */
package feature.tasklist.presentation;

import android.app.Application;

import common.auth.CurrentEnvironment;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskDetailsViewModel_Factory implements Factory<TaskDetailsViewModel> {
  private final Provider<FleetRepository> fleetRepositoryProvider;

  /**
   * The view model receives the Application object rather than a shorter-lived Context.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CurrentEnvironment> currentEnvironmentProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public TaskDetailsViewModel_Factory(Provider<FleetRepository> fleetRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<CurrentEnvironment> currentEnvironmentProvider) {
    this.fleetRepositoryProvider = fleetRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.currentEnvironmentProvider = currentEnvironmentProvider;
  }

  @Override
  public TaskDetailsViewModel get() {
    // Providers are queried in argument order: repository, application, environment. Every call
    // yields a new view model.
    return newInstance(fleetRepositoryProvider.get(), applicationProvider.get(), currentEnvironmentProvider.get());
  }

  public static TaskDetailsViewModel_Factory create(
      Provider<FleetRepository> fleetRepositoryProvider, Provider<Application> applicationProvider,
      Provider<CurrentEnvironment> currentEnvironmentProvider) {
    return new TaskDetailsViewModel_Factory(fleetRepositoryProvider, applicationProvider, currentEnvironmentProvider);
  }

  /**
   * The argument order mirrors the constructor, so adding a dependency means editing this method,
   * get, create and the constructor together.
   */
  public static TaskDetailsViewModel newInstance(FleetRepository fleetRepository,
      Application application, CurrentEnvironment currentEnvironment) {
    return new TaskDetailsViewModel(fleetRepository, application, currentEnvironment);
  }
}
