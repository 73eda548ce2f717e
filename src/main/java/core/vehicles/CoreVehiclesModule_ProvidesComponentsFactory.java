/*
 * Dagger factory for the Set<Component> that CoreVehiclesModule contributes. Each get() draws one
 * IsaVehicleDetailsBridge and one VehicleDetailsRepository from their providers, in that order,
 * and passes both to the module's providesComponents. create() and the static providesComponents
 * let a generated component build the factory, or call the module method without it.
 */
package core.vehicles;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class CoreVehiclesModule_ProvidesComponentsFactory implements Factory<Set<Component>> {
  private final CoreVehiclesModule module;

  private final Provider<IsaVehicleDetailsBridge> isaVehicleDetailsBridgeProvider;

  private final Provider<VehicleDetailsRepository> vehicleDetailsRepositoryProvider;

  public CoreVehiclesModule_ProvidesComponentsFactory(CoreVehiclesModule module,
      Provider<IsaVehicleDetailsBridge> isaVehicleDetailsBridgeProvider,
      Provider<VehicleDetailsRepository> vehicleDetailsRepositoryProvider) {
    this.module = module;
    this.isaVehicleDetailsBridgeProvider = isaVehicleDetailsBridgeProvider;
    this.vehicleDetailsRepositoryProvider = vehicleDetailsRepositoryProvider;
  }

  @Override
  public Set<Component> get() {
    // Both providers are read on every call, so a new set is built each time unless the component
    // scopes this binding.
    return providesComponents(module, isaVehicleDetailsBridgeProvider.get(), vehicleDetailsRepositoryProvider.get());
  }

  public static CoreVehiclesModule_ProvidesComponentsFactory create(CoreVehiclesModule module,
      Provider<IsaVehicleDetailsBridge> isaVehicleDetailsBridgeProvider,
      Provider<VehicleDetailsRepository> vehicleDetailsRepositoryProvider) {
    return new CoreVehiclesModule_ProvidesComponentsFactory(module, isaVehicleDetailsBridgeProvider, vehicleDetailsRepositoryProvider);
  }

  public static Set<Component> providesComponents(CoreVehiclesModule instance,
      IsaVehicleDetailsBridge isaVehicleDetailsBridge,
      VehicleDetailsRepository vehicleDetailsRepository) {
    // A null set from the module throws here, while an empty set passes.
    return Preconditions.checkNotNullFromProvides(instance.providesComponents(isaVehicleDetailsBridge, vehicleDetailsRepository));
  }
}
