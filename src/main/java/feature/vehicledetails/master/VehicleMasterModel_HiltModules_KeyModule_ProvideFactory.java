/*
 * Supplies the VehicleMasterModel key string through a single shared factory and checks that the
 * value KeyModule returns is not null.
 */
package feature.vehicledetails.master;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleMasterModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleMasterModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the shared instance only when create() first touches it, relying on
    // the JVM's lazy class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleMasterModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleMasterModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleMasterModel_HiltModules_KeyModule_ProvideFactory();
  }
}
