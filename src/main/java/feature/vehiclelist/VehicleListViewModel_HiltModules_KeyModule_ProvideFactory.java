/*
 * Factory that hands out the string from KeyModule.provide. create returns one shared instance,
 * and provide checks that the value is not null before returning it.
 */
package feature.vehiclelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder class only on first use, so the single instance is built
   * lazily on the first create call, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final VehicleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
