/*
 * Builds VehicleSources objects for Dagger from CowVehicles, a TrackedLocation and a
 * FleetRepository. get() resolves the three providers in that order and hands the results to
 * newInstance, which constructs a new VehicleSources each time.
 */
package core.fleet;

import common.location.TrackedLocation;

import core.fleet.data.FleetRepository;
import core.vehicles.CowVehicles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleSources_Factory implements Factory<VehicleSources> {
  private final Provider<CowVehicles> cowVehiclesProvider;

  private final Provider<TrackedLocation> trackedLocationProvider;

  private final Provider<FleetRepository> fleetRepositoryProvider;

  public VehicleSources_Factory(Provider<CowVehicles> cowVehiclesProvider,
      Provider<TrackedLocation> trackedLocationProvider,
      Provider<FleetRepository> fleetRepositoryProvider) {
    this.cowVehiclesProvider = cowVehiclesProvider;
    this.trackedLocationProvider = trackedLocationProvider;
    this.fleetRepositoryProvider = fleetRepositoryProvider;
  }

  @Override
  public VehicleSources get() {
    return newInstance(cowVehiclesProvider.get(), trackedLocationProvider.get(), fleetRepositoryProvider.get());
  }

  /**
   * create adds nothing beyond the constructor and only stores the providers. A provider that
   * fails therefore fails later, when get() first calls it.
   */
  public static VehicleSources_Factory create(Provider<CowVehicles> cowVehiclesProvider,
      Provider<TrackedLocation> trackedLocationProvider,
      Provider<FleetRepository> fleetRepositoryProvider) {
    return new VehicleSources_Factory(cowVehiclesProvider, trackedLocationProvider, fleetRepositoryProvider);
  }

  public static VehicleSources newInstance(CowVehicles cowVehicles,
      TrackedLocation trackedLocation, FleetRepository fleetRepository) {
    return new VehicleSources(cowVehicles, trackedLocation, fleetRepository);
  }
}
