/*
 * Supplies the MyVehicles binding for Dagger by passing a FleetRepository to
 * FleetModule.providesMyVehicles. The repository is fetched from its provider on every get(). The
 * static helper wraps the module call in checkNotNullFromProvides, so a null return shows up as a
 * NullPointerException instead of an injected null.
 */
package core.fleet;

import core.fleet.data.FleetRepository;
import core.fmm.MyVehicles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FleetModule_ProvidesMyVehiclesFactory implements Factory<MyVehicles> {
  private final FleetModule module;

  private final Provider<FleetRepository> fleetRepositoryProvider;

  public FleetModule_ProvidesMyVehiclesFactory(FleetModule module,
      Provider<FleetRepository> fleetRepositoryProvider) {
    this.module = module;
    this.fleetRepositoryProvider = fleetRepositoryProvider;
  }

  @Override
  public MyVehicles get() {
    return providesMyVehicles(module, fleetRepositoryProvider.get());
  }

  public static FleetModule_ProvidesMyVehiclesFactory create(FleetModule module,
      Provider<FleetRepository> fleetRepositoryProvider) {
    return new FleetModule_ProvidesMyVehiclesFactory(module, fleetRepositoryProvider);
  }

  public static MyVehicles providesMyVehicles(FleetModule instance,
      FleetRepository fleetRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesMyVehicles(fleetRepository));
  }
}
