/*
 * Builds VehicleQueryPipeline objects for Dagger from six dependencies: VehicleSources, a
 * TaskSelectionRepository, a UserLocation, a Concurrency, a VehicleMerger and a VehicleFilter. The
 * factory stores one provider per dependency and resolves nothing until get() is called.
 */
package core.fleet;

import common.location.UserLocation;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Concurrency;

public final class VehicleQueryPipeline_Factory implements Factory<VehicleQueryPipeline> {
  private final Provider<VehicleSources> vehicleSourcesProvider;

  private final Provider<TaskSelectionRepository> selectionRepositoryProvider;

  private final Provider<UserLocation> userLocationProvider;

  private final Provider<Concurrency> concurrencyProvider;

  private final Provider<VehicleMerger> vehicleMergerProvider;

  private final Provider<VehicleFilter> vehicleFilterProvider;

  public VehicleQueryPipeline_Factory(Provider<VehicleSources> vehicleSourcesProvider,
      Provider<TaskSelectionRepository> selectionRepositoryProvider,
      Provider<UserLocation> userLocationProvider, Provider<Concurrency> concurrencyProvider,
      Provider<VehicleMerger> vehicleMergerProvider,
      Provider<VehicleFilter> vehicleFilterProvider) {
    this.vehicleSourcesProvider = vehicleSourcesProvider;
    this.selectionRepositoryProvider = selectionRepositoryProvider;
    this.userLocationProvider = userLocationProvider;
    this.concurrencyProvider = concurrencyProvider;
    this.vehicleMergerProvider = vehicleMergerProvider;
    this.vehicleFilterProvider = vehicleFilterProvider;
  }

  @Override
  public VehicleQueryPipeline get() {
    // The six providers are resolved left to right, matching the order of the VehicleQueryPipeline
    // constructor's parameters, and a new pipeline is created on every call. Whether pipelines
    // share their dependencies depends only on the providers passed in at construction.
    return newInstance(vehicleSourcesProvider.get(), selectionRepositoryProvider.get(), userLocationProvider.get(), concurrencyProvider.get(), vehicleMergerProvider.get(), vehicleFilterProvider.get());
  }

  public static VehicleQueryPipeline_Factory create(
      Provider<VehicleSources> vehicleSourcesProvider,
      Provider<TaskSelectionRepository> selectionRepositoryProvider,
      Provider<UserLocation> userLocationProvider, Provider<Concurrency> concurrencyProvider,
      Provider<VehicleMerger> vehicleMergerProvider,
      Provider<VehicleFilter> vehicleFilterProvider) {
    return new VehicleQueryPipeline_Factory(vehicleSourcesProvider, selectionRepositoryProvider, userLocationProvider, concurrencyProvider, vehicleMergerProvider, vehicleFilterProvider);
  }

  /**
   * newInstance bypasses the providers, so a caller can assemble a pipeline from parts it already
   * holds, for example a VehicleFilter of its own.
   */
  public static VehicleQueryPipeline newInstance(VehicleSources vehicleSources,
      TaskSelectionRepository selectionRepository, UserLocation userLocation,
      Concurrency concurrency, VehicleMerger vehicleMerger, VehicleFilter vehicleFilter) {
    return new VehicleQueryPipeline(vehicleSources, selectionRepository, userLocation, concurrency, vehicleMerger, vehicleFilter);
  }
}
