/*
 * Exposes the map view model's KeyModule string as a Dagger factory. Both get() and the static
 * provide() return it after checkNotNullFromProvides, which throws on null.
 */
package feature.digitalfueling.shell.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GasStationMapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds the shared instance once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GasStationMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
