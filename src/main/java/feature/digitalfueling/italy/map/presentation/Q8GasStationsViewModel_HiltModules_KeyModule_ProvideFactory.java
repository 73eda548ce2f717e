/*
 * Wraps KeyModule.provide as a Dagger Factory of String. A single shared instance is handed out
 * through a holder class.
 */
package feature.digitalfueling.italy.map.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only on first access, so INSTANCE is created lazily and
    // thread-safely under JVM class-loading rules.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes through the KeyModule string and throws a NullPointerException if it is null.
    return Preconditions.<String>checkNotNullFromProvides(Q8GasStationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new Q8GasStationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
