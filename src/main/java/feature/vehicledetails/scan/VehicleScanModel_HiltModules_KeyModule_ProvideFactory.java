/*
 * Supplies the VehicleScanModel key string through a single shared factory and checks that the
 * value KeyModule returns is not null.
 */
package feature.vehicledetails.scan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleScanModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleScanModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the shared instance only when create() first touches it, relying on
    // the JVM's lazy class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleScanModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleScanModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleScanModel_HiltModules_KeyModule_ProvideFactory();
  }
}
