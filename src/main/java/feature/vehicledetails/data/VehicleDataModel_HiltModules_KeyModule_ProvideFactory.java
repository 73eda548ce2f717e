/*
 * Exposes KeyModule's class-name string as a Dagger factory. Because the factory holds no state,
 * create() always returns one shared instance held in a lazily loaded nested holder.
 */
package feature.vehicledetails.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleDataModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleDataModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // KeyModule.provide returns a literal, so this null check never throws.
    return Preconditions.checkNotNullFromProvides(VehicleDataModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleDataModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleDataModel_HiltModules_KeyModule_ProvideFactory();
  }
}
