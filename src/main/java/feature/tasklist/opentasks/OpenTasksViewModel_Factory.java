/*
 * Builds OpenTasksViewModel instances. get asks each of the three stored providers for a value and
 * hands them to newInstance, which calls the constructor. create wraps providers in a new factory,
 * and newInstance serves callers that already hold the dependencies.
 */
package feature.tasklist.opentasks;

import common.vehicle.FindVehicle;

import core.fleet.data.FleetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class OpenTasksViewModel_Factory implements Factory<OpenTasksViewModel> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<FleetRepository> repositoryProvider;

  private final Provider<FindVehicle> findVehicleProvider;

  /**
   * Keeps the providers without calling them, so a failing provider only shows up at the first
   * get.
   */
  public OpenTasksViewModel_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<FleetRepository> repositoryProvider, Provider<FindVehicle> findVehicleProvider) {
    this.dispatchProvider = dispatchProvider;
    this.repositoryProvider = repositoryProvider;
    this.findVehicleProvider = findVehicleProvider;
  }

  @Override
  public OpenTasksViewModel get() {
    // Each call builds a new view model and queries the providers in order: dispatch, repository,
    // findVehicle.
    return newInstance(dispatchProvider.get(), repositoryProvider.get(), findVehicleProvider.get());
  }

  public static OpenTasksViewModel_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<FleetRepository> repositoryProvider, Provider<FindVehicle> findVehicleProvider) {
    return new OpenTasksViewModel_Factory(dispatchProvider, repositoryProvider, findVehicleProvider);
  }

  /**
   * Parameter order matches the view model constructor, so both must change together.
   */
  public static OpenTasksViewModel newInstance(DirectDispatch dispatch,
      FleetRepository repository, FindVehicle findVehicle) {
    return new OpenTasksViewModel(dispatch, repository, findVehicle);
  }
}
