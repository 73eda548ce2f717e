/*
 * Dagger factory for FindVehicle. Each get() asks itProvider for a CachedCowVehicles and passes it
 * to the module's provideFindVehicle, so any scoping or caching comes only from the component
 * around it.
 */
package core.vehicles;

import common.vehicle.FindVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreVehiclesModule_ProvideFindVehicleFactory implements Factory<FindVehicle> {
  private final CoreVehiclesModule module;

  private final Provider<CachedCowVehicles> itProvider;

  public CoreVehiclesModule_ProvideFindVehicleFactory(CoreVehiclesModule module,
      Provider<CachedCowVehicles> itProvider) {
    this.module = module;
    this.itProvider = itProvider;
  }

  @Override
  public FindVehicle get() {
    return provideFindVehicle(module, itProvider.get());
  }

  public static CoreVehiclesModule_ProvideFindVehicleFactory create(CoreVehiclesModule module,
      Provider<CachedCowVehicles> itProvider) {
    return new CoreVehiclesModule_ProvideFindVehicleFactory(module, itProvider);
  }

  public static FindVehicle provideFindVehicle(CoreVehiclesModule instance, CachedCowVehicles it) {
    // Throws on a null from the module method instead of handing null to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFindVehicle(it));
  }
}
